package selnerio.ds;

/**
 * Tree node linked to both children and its parent. The index is stored, not derived, so it is
 * stale after links change until Bst.reindex rewrites it.
 */
public class BstNode {
	
	private int data;   // data value set upon node creation
	                 // only setData method is used to change it
	                 // please don't directly edit it
	private int index;  // binary tree node index similar to heap
	private BstNode left, right, parent;
	
	/**
	 * Constructor to initialize a new BSTNode object
	 * @param data the node's data value
	 * @param index the node's tree index
	 */
	public BstNode(int data, int index) {
		this.data = data;
		this.index = index;
		this.parent = null;
		this.right = null;
		this.left = null;
	}
	
	/**
	 * Gets the int value stored in the node
	 * @return the data value
	 */
	public int getData() { 
		return data; 
	}
	
	/**
	 * Gets the BSTNode index
	 * @return the index
	 */
	public int getIndex() { 
		return index; 
	}  
	
	/**
	 * Gets the left child of the BSTNode
	 * @return the leftChild node (null if no leftChild child) 
	 */
	public BstNode getLeft() { 
		return left; 
	}  
	
	/**
	 * Gets the right child of the BSTNode
	 * @return the right node (null if no right child) 
	 */
	public BstNode getRight() { 
		return right; 
	} 
	
	/**
	 * Gets the parent of the BSTNode
	 * @return the parent node (null if none)
	 */
	public BstNode getParent() { 
		return parent; 
	}  
	
	/**
	 * Sets the node's data value
	 * @param data the data to set
	 */
	public void setData(int data) { 
		this.data = data; 
	}  
	
	/**
	 * Sets the node's index value
	 * @param index the index to set
	 */
	public void setIndex(int index) { 
		this.index = index; 
	}  
	
	/**
	 * Sets the leftChild child node for this current node
	 * @param leftNode the left node
	 */
	public void setLeft(BstNode leftNode) { 
		this.left = leftNode; 
	}  
	
	/**
	 * Sets the right child node for this current node
	 * @param rightNode the rightChild node
	 */
	public void setRight(BstNode rightNode) { 
		this.right = rightNode; 
	}  
	
	/**
	 * Sets the parent node for this current node
	 * @param parentNode the parent node
	 */
	public void setParent(BstNode parentNode) {
		this.parent = parentNode;
	}
	
	/** 
	 * Is this current node a leftChild child?
	 * @return true if this node has a parent and
	 * is a leftChild child of parent, false otherwise.
	 */
	public boolean isLeftChild() {
		// Compared by reference, so a different node with equal data does not count.
		if (this.parent != null) {
			return (this == this.parent.left);
		}
		return false;
	}
	
	/** 
	 * Is this current node a right child?
	 * @return true if this node has a parent and
	 * is a right child of parent, false otherwise.
	 */
	public boolean isRightChild() {
		if (this.parent != null) {
			return (this == this.parent.right);
		}
		return false;
	}
	
	/** 
	 * Is this current node in a triangle formation
	 * with its parent and grand parent
	 * @return true if this node is on the opposite side of its parent
	 * as the parent is of the grandparent, false otherwise.
	 */
	public boolean isTriangle() {
		// Example: true when the parent is the grandparent's left child and this node is the
		// parent's right child. A straight left-left line gives false.
		if (this.parent != null && this.getGrandParent() != null) {
			if (this.parent.left == this) {
				return this.getGrandParent().right == this.parent;
			}
			else {
				return this.getGrandParent().left == this.parent; // right of grandparent case
			}
		}
		return false;
	}
	
	/**
	 * Gets the GrandParent node
	 * @return the grandparent node (null if none)
	 */
	public BstNode getGrandParent() {
		if (this.parent != null) {
			return parent.parent;
		}
		return null;
	}
	
	/**
	 * Gets the uncle node
	 * @return the uncle node (null if none)
	 */
	public BstNode getUncle() {
		// Returns the grandparent's other child: g.left when the parent hangs on g.right,
		// otherwise g.right. Either may be null.
		BstNode g = this.getGrandParent();
		
		if(g != null) {
			if(g.right == this.parent) {
				return g.left;
			}
			else {
				return g.right;
			}
		}
		else {
			return null;
		}
	}
	
	/**
	 * Gets the sibling node
	 * @return the sibling node (null if none)
	 */
	public BstNode getSibling() {
		if (this.parent != null) {
			// For a right child isLeftChild() is false, so the parent's left is returned. Either
			// side may be null.
			return (this.isLeftChild()) ? this.parent.right : this.parent.left;
		}
		return null;
	}
}
