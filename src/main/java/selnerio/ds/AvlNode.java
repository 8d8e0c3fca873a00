/*
 * Holds one value of an AVL tree with links to its children and parent, a position index and a
 * cached height. updateHeight and balanceFactor read only the children's cached heights, so
 * heights must be updated bottom-up after any relinking.
 */
package selnerio.ds;

/** A single node within an AVL tree.
 */
public class AvlNode
{
    private int data;
    private int index;
    /**
     * A new node starts at 0 (a leaf); the value changes only through updateHeight.
     */
    private int height;
    private AvlNode left;   // Left child
    private AvlNode right;  // Right child
    private AvlNode parent; // Parent

    public AvlNode(int data)
    {
        this(data, 0, null);
    }

    /** Constructor for AvlNode.
     *
     * @param data The value of the node.
     */
    public AvlNode(int data, int index, AvlNode parent)
    {
        this.data = data;
        this.index = index;
        this.parent = parent;
        right = null;
        left = null;
        height = 0;
    }
    
    public AvlNode getLeft()
    {
        return left;
    }

    public AvlNode getRight()
    {
        return right;
    }
    
    public AvlNode getParent()
    {
        return parent;
    }
    
    public int getData()
    {
        return data;
    }

    public int getIndex()
    {
        return index;
    }

    public int getHeight()
    {
        return height;
    }

    public void setLeft(AvlNode left)
    {
        this.left = left;
    }

    public void setRight(AvlNode right)
    {
        this.right = right;
    }

    public void setParent(AvlNode parent)
    {
        this.parent = parent;
    }

    public void setData(int data)
    {
        this.data = data;
    }

    public void setIndex(int index)
    {
        this.index = index;
    }
    
    public void updateHeight()
    {
        // With a leaf on the left and no right child, this gives max(-1, 0) + 1 = 1.
        height = Math.max(getHeight(right), getHeight(left)) + 1;
    }

    public int balanceFactor()
    {
        // Right minus left: a left leaf and no right child give -1 - 0 = -1.
        return getHeight(right) - getHeight(left);
    }

    private static int getHeight(AvlNode node)
    {
        // Null counts as -1, so a leaf's height works out to 0.
        return node == null ? -1 : node.getHeight();
    }
}
