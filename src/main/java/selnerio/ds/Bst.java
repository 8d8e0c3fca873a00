package selnerio.ds;

import selnerio.Vis;

/**
 * Binary search tree whose operations step through frames shown by Vis. Each node also carries a
 * heap-style index (root 0, children 2i + 1 and 2i + 2) used to place and highlight it.
 */
public class Bst extends Ds {

	public BstNode root = null;
	private String result;
	/**
	 * Index of the child slot most recently stepped into, used by the "null node" frames. Only
	 * searches, traversals and delete write it.
	 */
	protected int lastVisitedNodeIndex = -1;

	// show full tree
	protected void showTree() {
		showTree(-1);
	}
	
	protected void showTree(int indexOfInterest) {
		showTree(indexOfInterest, true);
	}
	
	protected void showTree(int indexOfInterest, boolean doingSearch) {
		Vis.set(INDEX_DS, Vis.bst(this, indexOfInterest, doingSearch));
		Vis.display();
	}
	
	private void showTreeDelete(int index) {
		Vis.set(INDEX_DS, Vis.bstDel(this, index));
		Vis.display();
	}

	/**
	 * Adds a new node to the tree
	 * (based on index, left child is 2*i + 1, right child is 2*i + 2)
	 * @param data the new node data
	 * @return the newly created node
	 */
	public BstNode insert(int data) {

		// Heap-style index of the slot being visited, computed from the parent's index, e.g. root
		// 0, left 1, then right 4. A node at depth d has an index from 2^d - 1 to 2^(d+1) - 2.
		int nodeIndex = 0;
		BstNode temp;
		setResult("Inserting value " + data);
		showTree(nodeIndex);

		if(root == null) {
			// we need to create the root
			root =  new BstNode(data, nodeIndex);
			root.setParent(null);
			setResult();
			showTree(nodeIndex);
			return root;
		}
		else {
			temp = root;
			while(true) {
				// Equal values take the else branch, so duplicates are stored in the right
				// subtree. Search and delete stop at the first equal node on the path.
				if(data < temp.getData()) {
					nodeIndex = 2*nodeIndex + 1;
					
					if(temp.getLeft() == null) {
						BstNode n = new BstNode(data, nodeIndex);
						temp.setLeft(n);
						n.setParent(temp);
						setResult();
						showTree(nodeIndex);
						return n;
					}
					else {
						temp = temp.getLeft();
						showTree(nodeIndex);
					}
				}
				else {
					nodeIndex = 2*nodeIndex + 2;
					
					if(temp.getRight() == null) {
						BstNode n = new BstNode(data, nodeIndex);
						temp.setRight(n);
						n.setParent(temp);
						setResult();
						showTree(nodeIndex);
						return n;
					}
					else {
						temp = temp.getRight();
						showTree(nodeIndex);
					}

				}
			}
		}
	}

	/**
	 * Check if given value found in tree
	 * @param data the node data
	 * @return true if data value is found in tree, false otherwise
	 */
	public boolean search(int data) {

		if(root == null) {
			setResult("I could search this tree, but that would be pointless");
			showTree();
			return false;
		}
		setResult("Searching for " + data);
		showTree(root.getIndex());
		
		boolean t = searchRecur(data, root); 
		setResult();
		return t;
	}
	
	private boolean searchRecur(int data, BstNode n) {
		if(n == null) {
			setResult("Found a null node, so " + data + " was not found :(");
			showTree(lastVisitedNodeIndex, false);
			setResult();
			showTree();
			return false;
		}
		
		if(data < n.getData()) {
			// The child's index is derived from n rather than read from the child. It is valid
			// even when the child is null, so the next call can highlight the empty slot.
			lastVisitedNodeIndex = 2*n.getIndex() + 1;
			showTree(lastVisitedNodeIndex);
			return searchRecur(data, n.getLeft());
		}
		else if(data > n.getData()) {
			lastVisitedNodeIndex = 2*n.getIndex() + 2;
			showTree(lastVisitedNodeIndex);
			return searchRecur(data, n.getRight());
		}
		else {
			setResult("FOUND " + data + "!");
			showTree(n.getIndex(), false);
			setResult();
			showTree();
			return true;
		}
	}

	/**
	 * Gets the min node value currently in the tree
	 * @return the min data value
	 */
	public int min() {

		// An empty tree returns -1, the same as a tree whose min is -1; isEmpty() tells them
		// apart.
		if(root == null) {
			setResult("There's no min here. There's no -anything- here");
			showTree();
			setResult();
			return -1;
		}
		else {
			BstNode temp = root;
			setResult("Looking for min");
			showTree(temp.getIndex());
			
			while(temp.getLeft() != null) {
				temp = temp.getLeft();
				showTree(temp.getIndex());
			}
			
			setResult("Found min of " + temp.getData());
			showTree(temp.getIndex(), false);
			setResult();

			return temp.getData();
		}
	}

	/**
	 * Gets the max node value currently in the tree
	 * @return the max data value
	 */
	public int max() {

		BstNode temp;
		// An empty tree returns -1, the same as a tree whose max is -1.
		if(root == null) {
			setResult("I can haz tree? Apparently not since the root is null!");
			showTree();
			setResult();
			return -1;
		}
		else {
			temp = root;
			setResult("Looking for max");
			showTree(temp.getIndex());
			
			while(temp.getRight() != null) {
				temp = temp.getRight();
				showTree(temp.getIndex());
			}
			
			setResult("Found max of " + temp.getData());
			showTree(temp.getIndex(), false);
			setResult();
			
			return temp.getData();
		}
	}
	
	/**
	 * Removes the node with the given data value
	 * @param data the value to remove
	 */
	public void delete(int data) {
		BstNode parent = null;
		BstNode temp = root;
		// 1 when temp is its parent's left child, 0 when it is the right child. Only meaningful
		// while parent is not null.
		int leftOrRightChild = 0;
		
		if(root == null) {
			setResult("Why you give me empty tree? No delete for you!");
			showTree();
			setResult();
			return;			
		}
		
		setResult("Deleting value " + data + ":  Searching for node");
		showTree(temp.getIndex());
		
		while(temp != null) {
			if(data < temp.getData()) {
				parent = temp;
				leftOrRightChild = 1;
				
				if(temp.getLeft() != null) {
					temp = temp.getLeft();
					showTree(temp.getIndex());
				}
				else {
					lastVisitedNodeIndex = 2*temp.getIndex() + 1;
					temp = null;
					showTree(lastVisitedNodeIndex);
				}
			}
			else if(data > temp.getData()) {
				parent = temp;
				leftOrRightChild = 0;
				
				if(temp.getRight() != null) {
					temp = temp.getRight();
					showTree(temp.getIndex());
				}
				else {
					lastVisitedNodeIndex = 2*temp.getIndex() + 2;
					temp = null;
					showTree(lastVisitedNodeIndex);
				}
			}
			else {
				setResult("Deleting value " + data + ":  Found node!");
				showTree(temp.getIndex(), false);
				break;
			}
		}
		
		if(temp == null) {
			// the node with data was not found
			setResult("Found null node, so " + data + " isn't in tree :(");
			showTree(lastVisitedNodeIndex, false);
			setResult();
			return;
		}
		
		// case 0:  node with not children
		// case 1:  node with only one child
		// case 2:  node with two children
		while(true) {
			if((temp.getLeft() == null) && (temp.getRight() == null)) {
				setResult("Deleting value " + data + ":  Removing node (Case 0)");
				showTree(temp.getIndex());
				// parent is null only when temp is the root, so the root check comes before any
				// parent access.
				if(temp == root) {
					showTreeDelete(temp.getIndex());  // deleting the node!
					root = null;
					setResult(data + " deleted from tree");
					showTree();
					setResult();
				}
				else if(leftOrRightChild == 1) {
					showTreeDelete(parent.getLeft().getIndex());  // deleting the node!
					parent.setLeft(null);
					setResult(data + " deleted from tree");
					showTree();
					setResult();
				}
				else {
					showTreeDelete(parent.getRight().getIndex());  // deleting the node!
					parent.setRight(null);
					setResult(data + " deleted from tree");
					showTree();
					setResult();
				}
				break;
			}
			else if(!((temp.getLeft() == null) ^ (temp.getRight() == null))) {  // two children
				/* node with data us found
				 * now I need to find the min item in the rightChild subtree
				 */
				setResult("Deleting value " + data + ":  Finding successor (Case 2)");
				// Parent restarts at temp with leftOrRightChild 0. When the successor is temp's
				// own right child, the next pass unlinks it from the parent's right side.
				parent = temp;
				showTree(parent.getIndex(), false);
				BstNode successor = temp.getRight();
				// The successor's index is derived arithmetically during the walk. From temp at
				// index 1 the right child is 4, then left steps give 9 and 19.
				int irightChild = temp.getIndex()*2 + 2;
				showTree(irightChild);
				leftOrRightChild = 0;         // keep track of if moving left or right
				
				while(successor.getLeft() != null) {  // keep going to left child
					parent = successor;
					leftOrRightChild = 1;
					successor = successor.getLeft();
					irightChild = 2*irightChild + 1;
					showTree(irightChild);
				}
				setResult("Deleting value " + data + ":  Found successor (Case 2)");
				showTree(irightChild, false);
				
				// The successor is the smallest value in the right subtree. Writing it into temp
				// keeps every left value smaller and every right value no smaller.
				temp.setData(successor.getData());
				setResult("Deleting value " + data + ":  Found successor - Overwriting value (Case 2)");
				showTree(temp.getIndex(), false);
				setResult("Deleting value " + data + ":  Deleting successor node");
				showTree(irightChild);
				
				// the successor node is removed in the next pass
				temp = successor;
			}
			else {
				setResult("Deleting value " + data + ":  Removing node (Case 1)");
				showTree(temp.getIndex());
				if(temp.getLeft() != null) {
					if(temp == root) {
						showTreeDelete(root.getIndex());
						root = root.getLeft();
						root.setParent(null);
					}
					else if(leftOrRightChild == 1) {
						showTreeDelete(parent.getLeft().getIndex());
						parent.setLeft(temp.getLeft());
						temp.getLeft().setParent(parent);
					}
					else {
						showTreeDelete(parent.getRight().getIndex());
						parent.setRight(temp.getLeft());
						temp.getLeft().setParent(parent);
					}
				}
				else {
					// Lifting the right child to be the new root changes every index, so the tree
					// is reindexed before it is shown.
					if(temp == root) {
						root = root.getRight();
						root.setParent(null);
						reindex();
						showTree(root.getIndex());
					}
					else if(leftOrRightChild == 1) {
						showTreeDelete(parent.getLeft().getIndex());
						parent.setLeft(temp.getRight());
						temp.getRight().setParent(parent);
					}
					else {
						showTreeDelete(parent.getRight().getIndex());
						parent.setRight(temp.getRight());
						temp.getRight().setParent(parent);
					}
				}
				// Lifting a subtree moves every node under it. Example: removing node 2 whose only
				// child is right child 6 makes 6 index 2, and its children 13 and 14 become 5 and
				// 6.
				reindex(); // the lifted subtree takes new places
				break;
			}
		}
		
		setResult();
	}

	/**
	 * Shows the tree as an array, each node at the position of its index
	 */
	public void toArray() {
		if(root == null) {
			setResult("An empty tree makes an empty array");
			showTree();
			setResult();
			return;
		}

		// The array is sized by the largest index, not the node count, so it has gaps. A root with
		// a right child and a right grandchild uses indexes 0, 2 and 6, giving length 7 with 4
		// empty positions.
		Integer[] array = new Integer[maxIndex(root) + 1];
		setResult("To array: every node goes to the position of its index");
		showArray(array, -1);
		toArrayRecur(root, array);
		setResult("To array: final result (empty positions have no node)");
		showArray(array, -1);
		setResult();
	}

	// (NLR)
	private void toArrayRecur(BstNode n, Integer[] array) {
		if(n == null) {
			return;
		}

		array[n.getIndex()] = n.getData();
		setResult("To array: " + n.getData() + " goes to position " + n.getIndex());
		showArray(array, n.getIndex());
		toArrayRecur(n.getLeft(), array);
		toArrayRecur(n.getRight(), array);
	}

	private int maxIndex(BstNode n) {
		if(n == null) {
			// -1 is below every real index, so a leaf's result is its own index.
			return -1;
		}
		return Math.max(n.getIndex(), Math.max(maxIndex(n.getLeft()), maxIndex(n.getRight())));
	}

	private void showArray(Integer[] array, int index) {
		Vis.set(INDEX_DS, Vis.bst(this, index, false).stacked(Vis.array(array, "Array", new int[] { index }, 0)));
		Vis.display();
	}

	/**
	 * Update all the indexes in the tree
	 */
	protected void reindex() {
		reindex(root);
	}

	// gives every node the index of its place (root 0, children 2i + 1 and 2i + 2)
	static void reindex(BstNode root) {
		Queue<BstNode> q = new Queue<>();
		Queue<Integer> indexQ = new Queue<>();

		q.quiet();
		indexQ.quiet();

		// Add root
		q.enqueue(root);
		indexQ.enqueue(0);

		// Loop through the q
		while(!q.isEmpty()) {
			// Get the current
			BstNode current = q.dequeue();
			int currentIndex = indexQ.dequeue();

			// If current not null then update and enqueue children
			if(current != null) {
				current.setIndex(currentIndex);

				q.enqueue(current.getLeft());
				indexQ.enqueue((2 * currentIndex) + 1);

				q.enqueue(current.getRight());
				indexQ.enqueue((2 * currentIndex) + 2);
			}
		}
	}

	/**
	 * Does the left, me, right
	 */
	public void inorder() {
		if(root == null) {
			setResult("Inorder? In-ANY-order there is no tree");
			showTree();
			setResult();
			return;			
		}
		
		setResult("Inorder Traversal (LNR):\n");
		showTree();
		// result accumulates the visited values, so it is reset before each traversal.
		result = "";
		setResult("Inorder Traversal (LNR): Going left\n" + result, 19);
		showTree(root.getIndex());
		inorderRecur(root);
		setResult("Inorder Traversal (LNR): Final result\n" + result);
		showTree();
		setResult();
	}

	// (LNR)
	private void inorderRecur(BstNode n) {
		if(n == null) {
			setResult("Inorder Traversal (LNR): Found null node\n" + result);
			showTree(lastVisitedNodeIndex, false);
			return;
		}

		/*
		 * We need to create a string representation of our inorder traversal.
		 * We will create our string only when we have recursed all the way
		 * to the end of our current branch. When we return all the way
		 * back to the top, we will have our string.
		 */
		
		setResult("Inorder Traversal (LNR): Going left\n" + result, 19);
		if(n.getLeft() != null) {
			showTree(n.getLeft().getIndex());
		}
		else {
			showTree(2 * n.getIndex() + 1);
		}
		// Set before recursing so that, if the left child is null, the "Found null node" frame
		// highlights that empty slot.
		lastVisitedNodeIndex = 2 * n.getIndex() + 1;
		inorderRecur(n.getLeft());
		
		result = result + n.getData() + " ";
		setResult("Inorder Traversal (LNR): Recording node's value\n" + result, 20);
		showTree(n.getIndex(), false);
		
		setResult("Inorder Traversal (LNR): Going right\n" + result, 21);
		if(n.getRight() != null) {
			showTree(n.getRight().getIndex());
		}
		else {
			showTree(2 * n.getIndex() + 2);
		}
		lastVisitedNodeIndex = 2 * n.getIndex() + 2;
		inorderRecur(n.getRight());
		
		setResult("Inorder Traversal (LNR): Back tracking\n" + result);
		showTree(n.getIndex());
	}

	/**
	 * Does me, left, right
	 */
	public void preorder() {
		if(root == null) {
			setResult("If root is null, how am I suppose to traverse this? Hmmm :/");
			showTree();
			setResult();
			return;			
		}
		
		setResult("Preorder Traversal (NLR):\n");
		result = "";
		preorderRecur(root);
		setResult("Preorder Traversal (NLR): Final result\n" + result);
		showTree();
		setResult();
	}

	// (NLR)
	private void preorderRecur(BstNode n) {
		if(n == null) {
			setResult("Preorder Traversal (NLR): Found null node\n" + result);
			showTree(lastVisitedNodeIndex, false);
			return;
		}

		/*
		 * We need to create a string representation of our preorder traversal.
		 * When we return all the way back to the top, we will have our string.
		 */
		result = result + n.getData() + " ";
		setResult("Preorder Traversal (NLR): Recording node's value\n" + result, 20);
		showTree(n.getIndex(), false);
		
		setResult("Preorder Traversal (NLR): Going left\n" + result, 21);
		if(n.getLeft() != null) {
			showTree(n.getLeft().getIndex());
		}
		else {
			showTree(2 * n.getIndex() + 1);
		}
		lastVisitedNodeIndex = 2 * n.getIndex() + 1;
		preorderRecur(n.getLeft());
		
		setResult("Preorder Traversal (NLR): Going right\n" + result, 22);
		if(n.getRight() != null) {
			showTree(n.getRight().getIndex());
		}
		else {
			showTree(2 * n.getIndex() + 2);
		}
		lastVisitedNodeIndex = 2 * n.getIndex() + 2;
		preorderRecur(n.getRight());
		
		setResult("Preorder Traversal (NLR): Back tracking\n" + result);
		showTree(n.getIndex());

	}

	/**
	 * Does left, right, me
	 */
	public void postorder() {
		if(root == null) {
			setResult("It's good that you can call a function. It would be better if you had a tree to call it on!");
			showTree();
			setResult();
			return;			
		}
		
		setResult("Postorder Traversal (LRN):\n");
		result = "";
		
		setResult("Postorder Traversal (LRN): Going left\n" + result, 21);
		showTree(root.getIndex());
		postorderRecur(root);
		setResult("Postorder Traversal (LRN): Final result\n" + result);
		showTree();
		setResult();
	}

	// (LRN)
	private void postorderRecur(BstNode n) {
		if(n == null) {
			setResult("Postorder Traversal (LRN): Found null node\n" + result);
			showTree(lastVisitedNodeIndex, false);
			return;
		}

		/*
		 * We need to create a string representation of our postorder traversal.
		 * We will create our string only when we have recursed all the way
		 * to the end of our current branch. When we return all the way
		 * back to the top, we will have our string.
		 */
		
		setResult("Postorder Traversal (LRN): Going left\n" + result, 21);
		if(n.getLeft() != null) {
			showTree(n.getLeft().getIndex());
		}
		else {
			showTree(2 * n.getIndex() + 1);
		}
		lastVisitedNodeIndex = 2 * n.getIndex() + 1;
		postorderRecur(n.getLeft());
		
		setResult("Postorder Traversal (LRN): Going right\n" + result, 22);
		if(n.getRight() != null) {
			showTree(n.getRight().getIndex());
		}
		else {
			showTree(2 * n.getIndex() + 2);
		}
		lastVisitedNodeIndex = 2 * n.getIndex() + 2;
		postorderRecur(n.getRight());
		
		result = result + n.getData() + " ";
		setResult("Postorder Traversal (LRN): Recording node's value\n" + result, 23);
		showTree(n.getIndex(), false);
		
		setResult("Postorder Traversal (LRN): Back tracking\n" + result);
		showTree(n.getIndex());
	}

	/**
	 * Returns true if the tree is empty
	 * @return true if the tree is empty
	 */
	public boolean isEmpty()  {
		return (root == null);
	}
}
