package selnerio.ds;

import java.util.ArrayList;

/** A single node within a B tree.
 */
public class BNode
{
	// The constant minimum degree. One node has room for up to 2B children
	private final static int B = 2;
	
    private ArrayList<Integer> keys;
    private ArrayList<BNode> children;
    private BNode parent;
    private int index;
    
    public BNode(Integer key)
    {
    	keys = new ArrayList<Integer>();
    	// The list is pre-filled to a fixed 2B - 1 = 3 slots. A null marks an unused slot, and the
    	// keys are kept sorted from slot 0 with no gaps.
    	for (int i = 0; i < 2 * B - 1; i++)
    		keys.add(null);
    	
    	keys.set(0, key);
    	// This only shrinks capacity; the size stays at 3.
    	keys.trimToSize();
    	
    	children = new ArrayList<BNode>();
    	// The list holds a fixed 2B = 4 child slots, with null meaning no child.
    	for (int i = 0; i < 2 * B; i++)
    		children.add(null);
    	
    	children.trimToSize();

    	parent = null;

    	// The index is -1 until setIndex is called.
    	index = -1;
    }
    
    public boolean hasKey(int key)
    {
    	return keys.contains(key);
    }
    
    /**
     * Requires slot 0 to be filled and at least one null slot left. For example, adding 7 to [5,
     * 9, null] shifts 9 into slot 2 and gives [5, 7, 9].
     */
    public void addKey(Integer key)
    {
    	// Loop through each key, starting at the beginning and finding the
    	// first null spot (which is the size of this node when it's not full)
    	int actualSize = -1;
    	for (int i = 0; i < keys.size(); i++)
    	{
    		actualSize = i;
    		
    		if (keys.get(actualSize + 1) == null)
    			break;
    	}
    	// Now that we've found the size, start at the end and shift every key
    	// larger than the new one to the right by one spot
    	int i = actualSize;
    	// The loop stops at the first key not greater than the new one, so an equal key stays to
    	// the left of the new key.
    	for (; i >= 0 && keys.get(i) > key; i--)
    	{
    		// Shift this one to the right by one
    		keys.set(i + 1, keys.get(i));
    	}
    	
    	// We found the spot! Add it
    	keys.set(i + 1, key);
    }
    
    public int numKeys()
    {
    	int result = 0;
    	
    	for (int i = 0; i < keys.size(); i++)
    	{
    		if (keys.get(i) != null)
    			result++;
    	}
    	
    	return result;
    }
    
    public boolean isLeaf()
    {
    	boolean result = true;
    	
    	// A node is a leaf only when every child slot is null.
    	for (int i = 0; i < children.size(); i++)
    	{
    		if (children.get(i) != null)
    		{
    			result = false;
    			break;
    		}
    	}
    	
    	return result;
    }
    
    public void setChild(int index, BNode newChild)
    {
    	// The child's parent link is left unchanged; the caller must set it.
    	children.set(index, newChild);
    }
    
    public void setKey(int index, Integer key)
    {
    	keys.set(index, key);
    }
    
    public void setParent(BNode newParent)
    {
    	parent = newParent;
    }
    
    public void setIndex(int newIndex)
    {
    	index = newIndex;
    }
    
    public Integer getKey(int position)
    {
    	return keys.get(position);
    }
    
    public BNode getChild(int position)
    {
    	return children.get(position);
    }
    
    public BNode getParent()
    {
    	return parent;
    }
    
    public int getIndex()
    {
    	return index;
    }
}
