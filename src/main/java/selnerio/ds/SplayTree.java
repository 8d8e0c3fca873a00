package selnerio.ds;

/**
 * SplayTree tree implementation
 *
 */
public class SplayTree extends Bst
{
    /*=============================================*\
    ** Abstract Functions 
    \*=============================================*/

    /**
     * Search for a value in the tree
     * @param value the value to search for
     * @return true if the tree contains the value; false otherwise
     */
    @Override
    public boolean search(int value)
    {
        // checked for empty tree
        if(root == null)
        {
            setResult("I could search this tree, but that would be pointless");
            showTree();
            return false;
        }

        setResult("Searching for " + value);
        showTree(root.getIndex());

        BstNode foundNode = searchRecurFindNode(value, root);

        if(foundNode != null)
        {
            // No need to splay if already at root
            if(foundNode == root)
            {
                setResult("No need to splay, already at root");
                showTree();
            }
            else
            {
                splay(foundNode);
                setResult("After Splay");
            }
        }
        else
        {
            setResult("No node to splay");
            showTree();
        }

        reindex();

        setResult();
        return (foundNode != null);
    }

    /**
     * Remove a given value from the tree
     * @param value the value to remove from the tree
     */
    @Override
    public void delete(int value)
    {
        super.delete(value);
        reindex();
    }

    /**
     * Recursively finds the node
     * @param value the value to find
     * @param n the node
     * @return the node is found, null if not found
     */
    private BstNode searchRecurFindNode(int value, BstNode n)
    {
        if(n == null)
        {
            setResult("Found a null node, so " + value + " was not found :(");
            showTree(lastVisitedNodeIndex, false);
            return null;
        }

        // If the value is less than the current node then go left
        if(value < n.getData())
        {
            lastVisitedNodeIndex = 2 * n.getIndex() + 1;
            showTree(lastVisitedNodeIndex);
            return searchRecurFindNode(value, n.getLeft());
        }
        // Else if the value is greater than the current node then go right
        else if(value > n.getData())
        {
            lastVisitedNodeIndex = 2 * n.getIndex() + 2;
            showTree(lastVisitedNodeIndex);
            return searchRecurFindNode(value, n.getRight());
        }
        // Else it must be equal so we found the value
        else
        {
            setResult("FOUND " + value + "!");
            showTree(n.getIndex(), false);

            return n;
        }
    }

    /*=============================================*\
    ** Helper Functions 
    \*=============================================*/	

    /**
     * Perform a Right Rotation on the subtree of
     * the given node.
     * @param n the node
     */
    private void rightRotate(BstNode n)
    {
        BstNode parent = n.getParent();
        BstNode pivot = n;
        BstNode sibling = n.getLeft();
        BstNode siblingsRight = sibling.getRight();

        // If there a parent
        if(parent != null)
        {
            if(parent.getLeft() == pivot)
            {
                parent.setLeft(sibling);
            }
            else
            {
                parent.setRight(sibling);
            }	
            sibling.setParent(parent);
        }
        // else update the root
        else
        {
            root = sibling;
            sibling.setParent(null);
        }

        // Update pivot
        sibling.setRight(pivot);
        pivot.setParent(sibling);
        pivot.setLeft(siblingsRight);
        if(siblingsRight != null)
        {
            siblingsRight.setParent(pivot);
        }
        	
        reindex();
    }

    /**
     * Perform a Left Rotation on the subtree of
     * the given node.
     * @param n the node
     */
    private void leftRotate(BstNode n)
    {
        BstNode parent = n.getParent();
        BstNode pivot = n;
        BstNode sibling = n.getRight();
        BstNode siblingsLeft= sibling.getLeft();

        // If there a parent
        if(parent != null)
        {
            if(parent.getLeft() == pivot)
            {
                parent.setLeft(sibling);
            }
            else
            {
                parent.setRight(sibling);
            }	
            sibling.setParent(parent);
        }
        // else update the root
        else
        {
            root = sibling;
            sibling.setParent(null);
        }

        // Update pivot
        sibling.setLeft(pivot);
        pivot.setParent(sibling);
        pivot.setRight(siblingsLeft);
        if(siblingsLeft != null)
        {
            siblingsLeft.setParent(pivot);
        }
        	
        reindex();
    }

    /**
     * Make a given Node a splayed so it become the root
     * @param y the node to splay
     */
    private void splay(BstNode y)
    {
        if(y == null || y == root)
        {
            return;
        }

        // Case 1
        if(y.getParent() == root)
        {
            // If y is left child
            if(y.isLeftChild())
            {
                BstNode z = root;
                BstNode p = y;
                BstNode alpha = z.getRight();
                BstNode beta = p.getLeft();
                BstNode gamma = p.getRight();

                if(alpha == null)
                {
                    setResult("Case 1a: Zig (no sibling)");
                }
                else
                {
                    setResult("Case 1a: Zig (with sibling)");
                }

                showTree();
                setResult("Splaying node with " + p.getData());
                showTree(p.getIndex(), false);

                // update gamma
                p.setRight(z);
                p.setParent(null);
                root = p;

                // update alpha
                z.setLeft(gamma);
                z.setParent(p);
                
                if(gamma != null)
                    gamma.setParent(z);
            }
            else
            {
                BstNode z = root;
                BstNode p = y;
                BstNode alpha = z.getLeft();
                BstNode beta = p.getLeft();
                BstNode gamma = p.getRight();

                if(alpha == null)
                {
                    setResult("Case 1b: Zag (no sibling)");
                }
                else
                {
                    setResult("Case 1b: Zag (with sibling)");
                }

                showTree();
                setResult("Splaying node with " + p.getData());
                showTree(p.getIndex(), false);

                // update beta
                p.setLeft(z);
                p.setParent(null);
                root = p;

                // update alpha
                z.setRight(beta);
                z.setParent(p);
                
                if(beta != null)
                    beta.setParent(z);
            }
            showTree();

            reindex();
        }
        // Case 3
        else if(y.isTriangle())
        {
            // Case 3a
            if(y.isRightChild())
            {
                setResult("Case 3a: Zig Zag");
                showTree();

                setResult("left rotate on " + y.getParent().getData());
                showTree(y.getParent().getIndex(), false);
                leftRotate(y.getParent());
                setResult("right rotate on " + y.getParent().getData());
                showTree(y.getParent().getIndex(), false);
                rightRotate(y.getParent());

                splay(y);
            }
            // Case 3b
            else
            {
                setResult("Case 3b: Zag Zig");
                showTree();

                setResult("right rotate on " + y.getParent().getData());
                showTree(y.getParent().getIndex(), false);
                rightRotate(y.getParent());
                setResult("left rotate on " + y.getParent().getData());
                showTree(y.getParent().getIndex(), false);
                leftRotate(y.getParent());

                splay(y);
            }
        }
        // Case 2
        else
        {
            if(y.isLeftChild())
            {
                setResult("Case 2a: Zig Zig");
                showTree();

                setResult("right rotate on " + y.getParent().getParent().getData());
                showTree(y.getParent().getParent().getIndex(), false);
                rightRotate(y.getParent().getParent());
                setResult("right rotate on " + y.getParent().getData());
                showTree(y.getParent().getIndex(), false);
                rightRotate(y.getParent());

                splay(y);
            }
            else
            {
                setResult("Case 2b: Zag Zag");
                showTree();

                setResult("left rotate on " + y.getParent().getParent().getData());
                showTree(y.getParent().getParent().getIndex(), false);
                leftRotate(y.getParent().getParent());
                setResult("left rotate on " + y.getParent().getData());
                showTree(y.getParent().getIndex(), false);
                leftRotate(y.getParent());

                splay(y);
            }
        }

        reindex();
    }
}
