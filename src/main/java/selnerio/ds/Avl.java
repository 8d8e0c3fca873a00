package selnerio.ds;

import selnerio.Vis;

/** An AVL binary search tree, represented as a graph in the UI.
 */
public class Avl extends Ds
{
    /**
     * NEITHER is both the side passed for the root and the "highlight no node" index given to
     * showTree.
     */
    private final int NEITHER = -1;
    private final int LEFT = 0;
    private final int RIGHT = 1;
    
	public AvlNode root;
	
	private String result;
	
	/**
	 * Holds the position of the child slot about to be visited, so a failed search can highlight
	 * the empty slot where the value would be.
	 */
	protected int lastVisitedNodeIndex;
	
    public Avl()
    {
        root = null;
    }

    protected void showTree()
    {
        showTree(-1);
    }
    
    protected void showTree(int currentNodeIndex)
    {
    	// By default, show child indices
        showTree(currentNodeIndex, true);
    }
    
    protected void showTree(int currentNodeIndex, boolean showChildIndices)
    {
        Vis.set(INDEX_DS, Vis.avl(this, currentNodeIndex, showChildIndices));
        
        // Update front-end page with new tree
        Vis.display();
    }
    
    /** Insert a value into the AVL tree
     * 
     * @param data The value to be inserted
     */
    public void insert(int data)
    {
        // Initial call
    	setResult("Searching for spot to put new node");
    	
    	showTree();
    	
        // Positions are heap-style for drawing: the root is 0 and the children of i are 2i + 1 and
        // 2i + 2.
        insert(root, null, NEITHER, 0, data);
        
        // Reset status string
        setResult();
    }

    /** Helper method for inserting value into AVL tree
     * 
     * @param currentNode Current node in recursion
     * @param parent Parent node of current node
     * @param side Which side of its parent current node is on
     * @param index Index of current node
     * @param data The value to be inserted
     */
    private void insert(AvlNode currentNode, AvlNode parent, int side, int index, int data)
    {
        if (currentNode == null) // Base case
        {
        	// If the parent is null, then the root is null (we must be adding the root)
            if (parent == null)
                root = new AvlNode(data);
            else
            {
            	// Add a leaf node with the given value
                if (side == LEFT)
                    parent.setLeft(new AvlNode(data, index, parent));
                else
                    parent.setRight(new AvlNode(data, index, parent)); // (side == RIGHT)
            }

            setResult("Node inserted");
            showTree(index);
            
            return;
        }

        if (data <= currentNode.getData())
        {
        	setResult("Going left");
            showTree(currentNode.getIndex());
            
            // If the new node is <= this node (put duplicates on left)
            insert(currentNode.getLeft(), currentNode, LEFT, 2 * index + 1, data);
        }
        else
        {
        	setResult("Going right");
            showTree(currentNode.getIndex());
            
            // If the new node is > this node (put duplicates on left)
            insert(currentNode.getRight(), currentNode, RIGHT, 2 * index + 2, data);
        }

        // Runs on each ancestor as the recursion unwinds, bottom up, so a node's children always
        // have their new heights before its own is recomputed.
        rebalance(currentNode);
    }

    /** Update the height of a node on the way back up and fix it if it is out of balance
     * 
     * @param currentNode The node to check
     */
    private void rebalance(AvlNode currentNode)
    {
        setResult("Updating height and checking balance factor");
        // Child indices are hidden while heights and balance are being shown.
        showTree(currentNode.getIndex(), false);
        
        // See if we've shifted the height of this node after hanging a leaf off it
        currentNode.updateHeight();
        
        // Check if this node and its child are out of balance
        int balanceFactor = currentNode.balanceFactor();
        
        // Fix tree based on AVL rules
        if (balanceFactor <= -2)
        {
            // A factor of -2 or less means the left side is at least two levels taller, so the
            // left child cannot be null. A child factor of 0 only occurs after a delete, and a
            // single rotation is enough for it. There is no default: with balanced children, no
            // other value can occur.
            switch (currentNode.getLeft().balanceFactor())
            {
                case 0:  // (only after a delete)
                case -1: // Left left situation
                {
                	setResult("Found balance factor of " + balanceFactor + ". Left Left case");
                    showTree(currentNode.getIndex(), false);
                    fixLL(currentNode);
                    break;
                }
                case 1: // Left right situation
                {
                	setResult("Found balance factor of " + balanceFactor + ". Left Right case");
                	showTree(currentNode.getIndex(), false);
                    fixLR(currentNode);
                    break;
                }
            }
        }
        else if (balanceFactor >= 2)
        {
            // This mirrors the left-heavy branch; a factor of +2 or more guarantees a right child.
            switch (currentNode.getRight().balanceFactor())
            {
                case -1: // Right left situation
                {
                	setResult("Found balance factor of " + balanceFactor + ". Right Left case");
                    showTree(currentNode.getIndex(), false);
                    fixRL(currentNode);
                    break;
                }
                case 0:  // (only after a delete)
                case 1: // Right right situation
                {
                	setResult("Found balance factor of " + balanceFactor + ". Right Right case");
                	showTree(currentNode.getIndex(), false);
                    fixRR(currentNode);
                    break;
                }
            }
        }
        else
        {
            // Everything is fine
        	setResult("Balance factor is fine at " + balanceFactor);
        	showTree(currentNode.getIndex(), false);
        }
    }

    /** Public search method, called from UI for simplicity.
     * 
     * @param data Value to search for
     * @return True if we found it, false otherwise
     */
    public boolean search(int data)
    {
    	// Side case of empty tree
    	if (root == null)
    	{
    		setResult("I could search this tree, but that would be pointless");
    		
    		showTree();
    		
    		return false;
    	}
    	
        setResult("Searching for " + data);
        
        showTree(root.getIndex());
        
        boolean result = searchRecur(data, root);
        
        setResult();
        
        return result;
    }

    /** Actually recursively search the AVL tree for a value.
     * 
     * @param data The value to search for
     * @param currentNode The node to search at
     * @return True if we found the data, false otherwise
     */
    private boolean searchRecur(int data, AvlNode currentNode)
    {
    	// Base case
        if (currentNode == null)
        {
            setResult("Found a null node, so " + data + " was not found :(");
            
            showTree(lastVisitedNodeIndex, false);
            
            setResult();
            
            showTree();

            return false;
        }

        if (data < currentNode.getData())
        {
        	// The position comes from the parent's index, not the child's, because the child may
        	// be null.
        	lastVisitedNodeIndex = 2 * currentNode.getIndex() + 1;
        	showTree(lastVisitedNodeIndex);
        	
            return searchRecur(data, currentNode.getLeft());
        }

        if (data > currentNode.getData())
        {
        	lastVisitedNodeIndex = 2 * currentNode.getIndex() + 2;
        	showTree(lastVisitedNodeIndex);
        	
            return searchRecur(data, currentNode.getRight());
        }

        // If we get here, we must have found it
        
        setResult("FOUND " + data + "!");
        
        showTree(currentNode.getIndex(), false);
        
        setResult();
        
        showTree();

        return true;
    }

    /** Entry point for deleting a value from the tree.
     * 
     * @param data The value to delete
     */
    public void delete(int data)
    {
        // Side case of empty tree
        if (root == null)
        {
            setResult("Why you give me empty tree? No delete for you!");
            
            showTree();
            
            setResult();
            
            return;
        }

        setResult("Searching for node to delete");
        
        showTree(root.getIndex());
        
        delete(root, 0, data);
        
        // Reset status string
        setResult();
    }

    /** Helper method for deleting a value from the AVL tree, rebalancing on the way back up
     * 
     * @param currentNode Current node in recursion
     * @param index Index of current node
     * @param data The value to delete
     * @return True if the value was found and removed
     */
    private boolean delete(AvlNode currentNode, int index, int data)
    {
        if (currentNode == null) // Base case
        {
            setResult("Found a null node, so " + data + " isn't in tree :(");
            showTree(index, false);
            
            return false;
        }

        boolean removed;
        if (data < currentNode.getData())
        {
        	setResult("Going left");
            showTree(currentNode.getIndex());
            
            // Here the index is used only to highlight the null slot when the value is missing.
            removed = delete(currentNode.getLeft(), 2 * index + 1, data);
        }
        else if (data > currentNode.getData())
        {
        	setResult("Going right");
            showTree(currentNode.getIndex());
            
            removed = delete(currentNode.getRight(), 2 * index + 2, data);
        }
        else if (currentNode.getLeft() != null && currentNode.getRight() != null)
        {
            // Two children: the smallest value of the right subtree takes this node's place
            AvlNode successor = currentNode.getRight();
            // The successor is the leftmost node of the right subtree, so it has no left child.
            // The recursive delete below therefore always ends in the zero- or one-child case.
            while (successor.getLeft() != null)
                successor = successor.getLeft();
            
            setResult("Found " + data + ". Overwriting it with its successor " + successor.getData());
            showTree(currentNode.getIndex(), false);
            
            // The value is copied before the successor is removed. The recursive call then looks
            // up that value inside the right subtree only.
            currentNode.setData(successor.getData());
            setResult("Deleting successor node");
            showTree(currentNode.getIndex(), false);
            
            removed = delete(currentNode.getRight(), 2 * index + 2, successor.getData());
        }
        else
        {
            // No child or one child: the child (or null) takes this node's place
            setResult("Found " + data + ". Removing node");
            showTree(currentNode.getIndex(), false);
            
            // In this branch at most one child is non-null.
            AvlNode child = (currentNode.getLeft() != null) ? currentNode.getLeft() : currentNode.getRight();
            AvlNode parent = currentNode.getParent();
            if (child != null)
                child.setParent(parent);
            
            if (parent == null)
                root = child;
            else if (parent.getLeft() == currentNode)
                parent.setLeft(child);
            else
                parent.setRight(child);
            
            // Splicing lifts a whole subtree one level, which changes every position below it, so
            // the entire tree is reindexed.
            reindex(root, 0);
            setResult(data + " deleted from tree");
            showTree();
            
            // This frame does not rebalance. The parent's frame does, because it sees removed ==
            // true.
            return true;
        }

        // A miss changes no heights, so rebalancing is skipped.
        if (removed)
            rebalance(currentNode);
        
        return removed;
    }

    /** Give every node the index of its place (root 0, children 2i + 1 and 2i + 2)
     * 
     * @param node The root of the subtree
     * @param index Index of its place
     */
    private void reindex(AvlNode node, int index)
    {
        if (node == null)
            return;
        
        node.setIndex(index);
        reindex(node.getLeft(), 2 * index + 1);
        reindex(node.getRight(), 2 * index + 2);
    }

    /** Find the minimum (left-most) value in the tree
     * 
     * @return The minimum value in the tree
     */
    public int min()
    {
        if (root == null)
        {
            setResult("There's no min here. There's no -anything- here");
            
            showTree();
            
            setResult();
            
            // An empty tree yields -1, which cannot be told apart from a stored -1.
            return -1;
        }

        setResult("Looking for min");
        
        AvlNode temp = root;
        
        showTree(temp.getIndex());
        
        while (temp.getLeft() != null)
        {
            temp = temp.getLeft();
            showTree(temp.getIndex());
        }
        
        // Found min (left-most node)
        
        setResult("Found min of " + temp.getData());
        
        showTree(temp.getIndex(), false);
        
        setResult();
        
        return temp.getData();
    }

    /** Find the maximum (right-most) value in the tree
     * 
     * @return The maximum value in the tree
     */
    public int max()
    {
        if (root == null)
        {
            setResult("I can haz tree? Apparently not since the root is null!");
            
            showTree();
            
            setResult();
            
            return -1;
        }
    	
    	setResult("Looking for max");
    	
        AvlNode temp = root;
        
        showTree(temp.getIndex());
        
        while (temp.getRight() != null)
        {
            temp = temp.getRight();
            showTree(temp.getIndex());
        }
        
        // Found max (right-most node)
        
        setResult("Found max of " + temp.getData());
        
        showTree(temp.getIndex(), false);
        
        setResult();
        
        return temp.getData();
    }

    /** Fix an "LL" situation where the left child of the left child of a node is too tall.
     * 
     * @param newRight The root of the subtree to be fixed
     */
    private void fixLL(AvlNode newRight)
    {
    	setResult("Fixing by Right Rotate on " + newRight.getData());
    	showTree(newRight.getIndex(), false);
    	
    	AvlNode middle = newRight.getLeft();
        AvlNode temp = middle.getRight();
        AvlNode parent = newRight.getParent();
        
        // This must be captured before relinking, because afterwards parent.getLeft() no longer
        // points at newRight.
        boolean wasLeftChild = parent != null && parent.getLeft() == newRight;

        newRight.setParent(middle);
        newRight.setLeft(temp);
        if (temp != null)
            temp.setParent(newRight);

        middle.setRight(newRight);
        
        middle.setParent(parent);
        if (parent != null)
        {
        	if (wasLeftChild)
        		parent.setLeft(middle);
        	else
        		parent.setRight(middle);
        }

        // Middle has no parent only when newRight was the root.
        if (middle.getParent() == null)
            root = middle;
        
        // The rotation moves nodes to new positions, so every index is recomputed.
        reindex(root, 0);

        // Update heights of both subtrees due to reconnections above
        
        setResult("Updating heights");
        showTree(NEITHER, false);
        
        // newRight is now middle's child and must be updated first, because middle's height is
        // read from it.
        newRight.updateHeight();
        middle.updateHeight();
    }

    /** Fix an "LR" situation where the right child of the left child of a node is too tall.
     * 
     * @param newRight The root of the subtree to be fixed
     */
    private void fixLR(AvlNode newRight)
    {
    	setResult("Fixing by Left Rotate on " + newRight.getData());
    	showTree(newRight.getIndex(), false);
    	
        AvlNode middle = newRight.getLeft();
        AvlNode newMiddle = middle.getRight();
        // temp lies between middle and newMiddle in order, so it moves to middle's right side to
        // keep the search order.
        AvlNode temp = newMiddle.getLeft();
        
        newRight.setLeft(newMiddle);
        newMiddle.setLeft(middle);
        newMiddle.setParent(newRight);
        middle.setParent(newMiddle);
        // Indices are not refreshed here. The fixLL call below reindexes the whole tree.
        middle.setRight(temp);
        if (temp != null)
            temp.setParent(middle);

        // Update heights of both subtrees due to reconnections above
        
        setResult("Updating heights");
        showTree(NEITHER, false);
        
        // Heights are updated bottom up: middle, then newMiddle, then newRight.
        middle.updateHeight();
        newMiddle.updateHeight();
        newRight.updateHeight();

        // After the left rotation on the left child, the case has become LL, so one right rotation
        // finishes it.
        fixLL(newRight);
    }

    /** Fix an "RR" situation where the right child of the right child of a node is too tall.
     * 
     * @param newLeft The root of the subtree to be fixed
     */
    private void fixRR(AvlNode newLeft)
    {
    	setResult("Fixing by Left Rotate on " + newLeft.getData());
    	showTree(newLeft.getIndex(), false);
    	
    	AvlNode middle = newLeft.getRight();
        AvlNode temp = middle.getLeft();
        AvlNode rightChild = middle.getRight();
        AvlNode parent = newLeft.getParent();
        
        // This must be captured before relinking, because afterwards parent.getLeft() no longer
        // points at newLeft.
        boolean wasLeftChild = parent != null && parent.getLeft() == newLeft;

        newLeft.setParent(middle);
        newLeft.setRight(temp);

        middle.setLeft(newLeft);
        middle.setParent(parent);
        if (temp != null)
            temp.setParent(newLeft);

        if (parent != null)
        {
        	if (wasLeftChild)
        		parent.setLeft(middle);
        	else
        		parent.setRight(middle);
        }

        if (middle.getParent() == null)
            root = middle;
        
        reindex(root, 0);
        
        // Update heights of both subtrees due to reconnections above
        
        setResult("Updating heights");
        showTree(NEITHER, false);
        
        // newLeft is now middle's child, so its height must be updated first.
        newLeft.updateHeight();
        middle.updateHeight();
    }

    /** Fix an "RL" situation where the left child of the right child of a node is too tall.
     * 
     * @param newLeft The root of the subtree to be fixed
     */
    private void fixRL(AvlNode newLeft)
    {
    	setResult("Fixing by Right Rotate on " + newLeft.getData());
    	showTree(newLeft.getIndex(), false);
    	
    	AvlNode middle = newLeft.getRight();
        AvlNode newMiddle = middle.getLeft();
        // temp lies between newMiddle and middle in order, so it moves to middle's left side.
        AvlNode temp = newMiddle.getRight();
        
        newLeft.setRight(newMiddle);
        newMiddle.setParent(newLeft);
        newMiddle.setRight(middle);
        middle.setParent(newMiddle);
        middle.setLeft(temp);
        if (temp != null)
            temp.setParent(middle);
        
        // Update heights of both subtrees due to reconnections above
        
        setResult("Updating heights");
        showTree(NEITHER, false);

        middle.updateHeight();
        newMiddle.updateHeight();
        newLeft.updateHeight();

        // After the right rotation on the right child, the case has become RR, so one left
        // rotation finishes it.
        fixRR(newLeft);
    }
}
