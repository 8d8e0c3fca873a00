package selnerio.ds;

/*
* A splay tree is a binary search tree that does rotations after a search.
*
* When a value is found, the node holding it is rotated up the tree
* until it becomes the root.
*
* The goal of the splay tree is to increase the speed of finding a given node.
* If it is likely that the given user will search for the same node repeatedly
* in a row, then the node found keeps rising up the tree,
* which reduces the time the user spends finding that node.
*/
public class SplayTreeSaved extends Bst
{
    /**
     * Search algorithm.
     * 1) Search for the given value.
     *      Change the lastVisitedNodeIndex to indicate which node we are at,
     *      so that the tree is visualized after each step.
     * 2)  if value is found,
     *      indicate that we are going to splay the tree
     *      then call a helper method to splay the tree/sub-tree
     * 2b) if value is not found in the tree,
     *      indicate that the value was not found,
     *      do NOT call splay
     * 3) return true if found, false otherwise
     * @param givenValue
     * @return found or not
     */
    @Override
    public boolean search(int givenValue)
    {
        // An empty tree returns before searching, so the recursive helper always starts from a
        // non-null root.
        if (root == null)
        {
            setResult("I could search this tree, but that would be pointless");
            showTree();
            return false;
        } // end if
        else
        {
            setResult("Searching for " + givenValue);
            showTree(root.getIndex());
        } // end else

        // we need to find the node before we can splay it
        BstNode found = searchRecurFindNode(givenValue, root);

        /*
         * Once searchRecur is done, we need to splay if the value is found,
         * or mention that there is no node to splay.
         */
        if (found != null)
        {
            // A match at the root needs no rotation, so splay and its reindex step are skipped
            // entirely.
            if (found == root)
            {
                setResult("No need to splay, already at root");
                showTree();
            }
            else
            {
                setResult("Splaying node with " + givenValue);
                // The found node is highlighted by its index before splaying, because the
                // rotations move it to other positions.
                showTree(found.getIndex());
                splay(found);
                setResult("After Splay");
            } // end else
        } // end if
        else
        {
            setResult("No node to splay");
            showTree();
        } // end else

        setResult();
        return (found != null);
    } // end search()


    /*
    * Helper method to recursively search for the given value within the
    * binary search tree.
    */
    private BstNode searchRecurFindNode(int givenValue, BstNode node)
    {
        // base case is when we find a null node
        if (node == null)
        {
            // The caller stored the empty child slot in lastVisitedNodeIndex before recursing, so
            // this marks where givenValue would sit in order.
            setResult("Found a null node, so " + givenValue +
                    " was not found :(");
            showTree(lastVisitedNodeIndex, false);
            return null;
        } // end base case
        else if (givenValue < node.getData()) // recursive case 1
        {
            // Child slots use array-style numbering: the left child of index i is 2i+1 and the
            // right child is 2i+2. For example, node 1 has children 3 and 4. The index is stored
            // before recursing so that a null child still has a slot to show.
            lastVisitedNodeIndex = 2 * node.getIndex() + 1;
            showTree(lastVisitedNodeIndex);
            return searchRecurFindNode
                    (givenValue, node.getLeft());
        } // end recursive case 1
        else if (givenValue > node.getData()) // recursive case 2
        {
            lastVisitedNodeIndex = 2 * node.getIndex() + 2;
            showTree(lastVisitedNodeIndex);
            return searchRecurFindNode
                    (givenValue, node.getRight());
        } // end recursive case 2

        else // base case; we found the given value
        {
            // An equal value stops the descent here, so the first matching node on the path is the
            // one splayed.
            setResult("FOUND " + givenValue + "!");
            showTree(node.getIndex(), false);
            return node;
        } // end else

    } // end searchRecurFindNode()


    /*
     * This is the method that does the splay operations. As is
     * customary in classes that represent data structures, this is a
     * private method.
     *
     * A general idea of the process is provided, but more details
     * are embedded in the comments within the code.
     *
     * 1) Check for base case. Start with a null node. Do nothing.
     * 2) Use convenience pointers.
     * 3) Check if the node is one step away from the root.
     *    If so, call this method "zig".
     * 4) If node is not one step from root, check if the gFamily is
     *    a triangle and handle both "left" and "right" cases.
     * 5) If gFamily is not a triangle, handle the straight line
     *    "left" and "right" cases.  Each of these calls splay
     *    recursively until the node reaches the root.
     * 6) Reindex, using the Queue trick.
     */
    private void splay(BstNode node)
    {
        // 1) base case
        if (node == null)
        {
            return;
        } // end if
        // This ends the recursion. Each double rotation lifts pivot two levels and calls splay
        // again, until pivot is the root or sits directly below it.
        if (node == root)
        {
            return;
        } // end if

        // 2) convenience pointers
        BstNode pivot = node;
        BstNode parent = node.getParent();
        BstNode grandParent = node.getGrandParent();

        // 3) pivot's parent is root, so "zig" case
        if (parent == root)
        {
            // Case 1a (pivot is left child)
            if (pivot.isLeftChild())
            {
                // a) visualize
                if (parent.getRight() == null)
                {
                    setResult("Case 1a: Zig (no sibling)");
                } // end if
                else
                {
                    setResult("Case 1a: Zig (with sibling)");
                } // end else

                showTree();

                // b) Change the parent's left to pivot's right
                parent.setLeft(pivot.getRight());
                // pivot's right subtree lies between pivot and parent in order, so it moves to
                // parent's left side.
                if (pivot.getRight() != null)
                {
                    pivot.getRight().setParent(parent);
                } // end if

                // c) Fix root reference
                root = pivot;
                root.setParent(null);

                // d) Set pivot's right to parent, fix parent referenace
                pivot.setRight(parent);
                parent.setParent(pivot);
            } // end Case 1a
            else // Case 1b, pivot is a right child
            {
                // a) visualize
                if (parent.getLeft() == null)
                {
                    setResult("Case 1b: Zig (no sibling)");
                } // end if
                else
                {
                    setResult("Case 1b: Zig (with sibling)");
                } // end else

                showTree();

                // b) Change the parent's right to pivot's left
                parent.setRight(pivot.getLeft());
                // Mirror of Case 1a: pivot's left subtree lies between parent and pivot, so it
                // becomes parent's right.
                if (pivot.getLeft() != null)
                {
                    pivot.getLeft().setParent(parent);
                } // end if

                // c) Fix root reference
                root = pivot;
                root.setParent(null);

                // d) Set pivot's left to parent, fix parent referenace
                pivot.setLeft(parent);
                parent.setParent(pivot);
            } // end Case 1b
            showTree();
        } // end if

        // 4) Parent is not root, so gFamily exists.  Check if triangle
        else
        {
            // Because parent is not root here, grandParent is non-null. greatGrandParent is read
            // now because grandParent's parent link is overwritten below.
            BstNode greatGrandParent = grandParent.getParent();
            if (node.isTriangle())
            {
                // The side grandParent hangs on must be read before rewiring, since
                // grandParent.setParent(pivot) changes the answer. The false default is never
                // used, because a null greatGrandParent takes the root branch first.
                boolean grandParentIsLeft = greatGrandParent == null ? false : grandParent.isLeftChild();
                BstNode left = pivot.getLeft();
                BstNode right = pivot.getRight();

                // Case 3a, pivot is a right child
                if (node.isRightChild())
                {
                    setResult("Case 3a: Zig Zag");
                    showTree();
                    // Here the order is parent < pivot's left subtree < pivot < pivot's right
                    // subtree < grandParent. So left becomes parent's right child and right
                    // becomes grandParent's left child. Both were saved above because pivot's
                    // links are overwritten next.
                    parent.setRight(left);

                    if (left != null)
                    {
                        left.setParent(parent);
                    } // end if

                    showTree();
                    grandParent.setLeft(right);
                    showTree();

                    if (right != null)
                    {
                        right.setParent(grandParent);
                    } // end if

                    pivot.setLeft(parent);
                    showTree();
                    parent.setParent(pivot);
                    pivot.setRight(grandParent);
                    showTree();
                    grandParent.setParent(pivot);
                    // pivot takes grandParent's place, so it gets greatGrandParent as its parent
                    // and the matching child link, or becomes root.
                    pivot.setParent(greatGrandParent);

                    if (greatGrandParent == null) // grandParent == root
                    {
                        root = pivot;
                    } // end if
                    else if (grandParentIsLeft)
                    {
                        greatGrandParent.setLeft(pivot);
                    } // end else if
                    else
                    {
                        greatGrandParent.setRight(pivot);
                    } // end else
                    // pivot is now two levels higher; splaying again continues the climb.
                    splay(pivot);
                } // end Case 3a

                // Case 3b, pivot is a left child
                else
                {
                    setResult("Case 3b: Zag Zig");
                    showTree();
                    // Mirror of Case 3a: grandParent < left < pivot < right < parent. So right
                    // goes under parent and left goes under grandParent.
                    parent.setLeft(right);

                    if (right != null)
                    {
                        right.setParent(parent);
                    } // end if

                    showTree();
                    grandParent.setRight(left);
                    showTree();

                    if (left != null)
                    {
                        left.setParent(grandParent);
                    } // end if

                    pivot.setRight(parent);
                    showTree();
                    parent.setParent(pivot);
                    pivot.setLeft(grandParent);
                    showTree();
                    grandParent.setParent(pivot);
                    pivot.setParent(greatGrandParent);

                    if (greatGrandParent == null)
                    {
                        root = pivot;
                    } // end if
                    else if (grandParentIsLeft)
                    {
                        greatGrandParent.setLeft(pivot);
                    } // end else
                    else
                    {
                        greatGrandParent.setRight(pivot);
                    } // end else

                    splay(pivot);
                } // end case 3b
            } // end if

            // this is not a triangle, so handle straight line case
            else
            {
                boolean grandParentIsLeft = greatGrandParent == null ? false : grandParent.isLeftChild();

                // case 2a, pivot is left child
                if (node.isLeftChild())
                {
                    setResult("Case 2a: Zig Zig");
                    showTree();

                    // Both subtrees are saved before any link changes, because the setRight calls
                    // below overwrite them.
                    BstNode right = pivot.getRight();
                    BstNode parentRight = parent.getRight();

                    // grandParent is rotated under parent first, then parent under pivot. The
                    // result is pivot, then parent, then grandParent down the right side. parent's
                    // right subtree lies between parent and grandParent, so it becomes
                    // grandParent's left.
                    grandParent.setLeft(parentRight);
                    showTree();
                    parent.setRight(grandParent);
                    showTree();
                    grandParent.setParent(parent);

                    if (parentRight != null)
                    {
                        parentRight.setParent(grandParent);
                    } // end if

                    pivot.setRight(parent);
                    // pivot's right subtree lies between pivot and parent, so it becomes parent's
                    // left.
                    parent.setLeft(right);

                    if (right != null)
                    {
                        right.setParent(parent);
                    } // end if

                    parent.setParent(pivot);
                    pivot.setParent(greatGrandParent);

                    if (greatGrandParent == null)
                    {
                        root = pivot;
                    } // end if
                    else if (grandParentIsLeft)
                    {
                        greatGrandParent.setLeft(pivot);
                    } // end else
                    else
                    {
                        greatGrandParent.setRight(pivot);
                    } // end else
                    showTree();
                    splay(pivot);

                } // end case 2a
                else // i.e. pivot is right child, case 2b
                {
                    setResult("Case 2b: Zag Zag");
                    showTree();
                    BstNode left = pivot.getLeft();
                    BstNode parentLeft = parent.getLeft();

                    // Mirror of Case 2a: parent's left subtree lies between grandParent and
                    // parent, so it becomes grandParent's right.
                    grandParent.setRight(parentLeft);
                    showTree();
                    parent.setLeft(grandParent);
                    showTree();
                    grandParent.setParent(parent);

                    if (parentLeft != null)
                    {
                        parentLeft.setParent(grandParent);
                    } // end if

                    pivot.setLeft(parent);
                    // pivot's left subtree lies between parent and pivot, so it becomes parent's
                    // right.
                    parent.setRight(left);

                    if (left != null)
                    {
                        left.setParent(parent);
                    } // end if

                    parent.setParent(pivot);
                    pivot.setParent(greatGrandParent);

                    if (greatGrandParent == null)
                    {
                        root = pivot;
                    } // end if
                    else if (grandParentIsLeft)
                    {
                        greatGrandParent.setLeft(pivot);
                    } // end else
                    else
                    {
                        greatGrandParent.setRight(pivot);
                    } // end else
                    showTree();
                    splay(pivot);
                }
            } // end other than triangle case
        } // end else (not zig, so zig-zig, triangle, or zig zag)
        // This runs on return from every splay call, including each recursive level, so indexes
        // are rebuilt again after the final shape.
        reindex();
    } // end splay()

} // end class SplayTreeSaved
