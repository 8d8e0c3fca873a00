package selnerio.ds;

import selnerio.Vis;

/**
 * Red Black Tree implementation
 *
 */
public class Rbt extends Ds
{
	public RbtNode root = null;
	private int count = 0;

	/**
	 * Constructor
	 */
	public Rbt()
	{
		lastVisitedNodeIndex = -1;
	}

	/*=============================================*\
	** Helper Functions
	\*=============================================*/

	/**
	 * Display the current state of the tree
	 */
	private void showTree()
	{
		// Calls all the way down to showTree(int index, boolean highlight)
		showTree(-1);
	}

	/**
	 * Display the current state of the tree with index highlighted
	 * @param index the index to highlight
	 */
	private void showTree(int index)
	{
		// Calls all the way down to showTree(int index, boolean highlight)
		showTree(index, true);
	}

	/**
	 * Display the current state of the tree with index highlighted
	 * @param index the index to highlight
	 * @param mark who to mark it
	 */
	private void showTree(int index, boolean mark)
	{
		Vis.set(INDEX_DS, Vis.rbt(this, index, mark));
		Vis.display();
	}

	/**
	 * Fix any RBT violations (color 1 is black, color 0 is red)
	 * @param x the current subtree root node
	 */
	private void fixViolations(RbtNode x)
	{
		// If no violation then stop
		if (x == null || x.getColor() == 1) // x is black
		{
			setResult("no violation");
			showTree();
			setResult();
			return;
		}

		// Case 0
		if (x.getParent() == null)
		{
			setResult("violation (case 0): root - color black");
			showTree();
			
			x.setColor((byte) 1);

			showTree();
		}
		else if (x.getParent().getColor() != 0) // parent is not red
		{
			// If no violation then stop
		}
		else if (x.getUncle() != null && x.getUncle().getColor() == 0) // uncle is red
		{
			// Case 1
			setResult("violation (case 1): red uncle - recolor");
			showTree();

			x.getParent().setColor((byte) 1);
			showTree();
			
			x.getUncle().setColor((byte) 1);
			showTree();
			
			x.getGrandParent().setColor((byte) 0);
			showTree();

			setResult();
			fixViolations(x.getGrandParent());
		}
		else if (x.isTriangle()) // uncle is black and tri angle
		{
			// Case 2

			setResult("case 2: black uncle, triangle - rotate parent");
			showTree();

			// x          - node being inserted
			// p          - parent of x
			// g          - grandparent of x
			// u          - uncle of x (black)
			// left       - left child of x id it exists
			// right      - right child of x id it exists
			// leftOfG    - true if g is left child of its parent

			RbtNode n = x;
			RbtNode p = x.getParent();
			RbtNode g = x.getGrandParent();
			RbtNode u = x.getUncle(); // Black
			RbtNode left = x.getLeft();
			RbtNode right = x.getRight();

			boolean leftOfG = (g.getParent() == null) ? false : g.isLeftChild();

			if (x.isLeftChild())
			{
				// node on left, parent on right
				// right left

				setResult("right left case");
				showTree();

				p.setLeft(right);

				if (right != null)
				{
					right.setParent(p);
				}

				showTree();

				g.setRight(n);

				showTree();

				n.setParent(g);
				n.setRight(p);

				showTree();

				p.setParent(n);

				fixViolations(p);
			}
			else // isRightChild
			{
				// node on right, parent on left
				// left right

				setResult("left right case");
				showTree();

				p.setRight(left);

				if (left != null)
				{
					left.setParent(p);
				}

				showTree();

				g.setLeft(n);

				showTree();

				n.setParent(g);
				n.setLeft(p);

				showTree();

				p.setParent(n);

				fixViolations(p);
			}// end else
		// end case 2
		}
		else
		// uncle is black and line
		{
			// Case 3

			setResult("case 3: black uncle, line - rotate grandParent & recolor");
			showTree();

			// x (not below) - node being inserted
			// p             - parent of x
			// g             - grandparent of x
			// u             - uncle of x (black)
			// leftOfG       - true if g is left child of gg

			RbtNode p = x.getParent();
			RbtNode g = x.getGrandParent();
			RbtNode u = x.getUncle(); // Black
			RbtNode gg = g.getParent();
			RbtNode sibling = null;

			boolean leftOfG = (gg == null) ? false : g.isLeftChild();

			if (x.isLeftChild())
			{
				// left left

				sibling = p.getRight();

				setResult("left left case");
				showTree();

				g.setLeft(sibling);

				showTree();

				p.setRight(g);

				showTree();

				g.setParent(p);
				if (sibling != null)
				{
					sibling.setParent(g);
				}

				p.setParent(gg);

				if (gg == null)
				{
					root = p;
				}
				else if (leftOfG)
				{
					gg.setLeft(p);
				}
				else
				{
					gg.setRight(p);
				}

				showTree();

				byte temp = p.getColor();
				p.setColor(g.getColor());
				g.setColor(temp);

				fixViolations(p);
			}
			else // isRightChild
			{
				// right right

				sibling = p.getLeft();

				setResult("right right case");
				showTree();

				g.setRight(sibling);

				showTree();

				p.setLeft(g);

				showTree();

				g.setParent(p);
				if (sibling != null)
				{
					sibling.setParent(g);
				}

				p.setParent(gg);

				if (gg == null)
				{
					root = p;
				}
				else if (leftOfG)
				{
					gg.setLeft(p);
				}
				else
				{
					gg.setRight(p);
				}

				showTree();

				byte temp = p.getColor();
				p.setColor(g.getColor());
				g.setColor(temp);
				
				fixViolations(p);
			}// end else
		}// end case 3
	}

	/*=============================================*\
	** Abstract Functions
	\*=============================================*/

	/**
	 * Insert a value into the tree
	 * @param key the value to be inserted into the tree
	 */
	public void insert(int key)
	{
		int index = 0;
		setResult("Inserting value " + key);
		showTree(index);

		// If the tree is empty then create the root
		if (root == null)
		{
			root = new RbtNode(key, index);
			count++;

			fixViolations(root);

			setResult();
			return;
		}

		RbtNode prev = null;
		RbtNode curr = root;
		while (true)
		{
			// If the new key is less than the current node's key
			if (key < curr.getData())
			{
				// Go left
				prev = curr;
				index = (2 * index) + 1;
				curr = curr.getLeft();

				// If the left is null then we found the
				// insertion point
				if (curr == null)
				{
					RbtNode newNode = new RbtNode(key, index);
					count++;

					newNode.setParent(prev);
					prev.setLeft(newNode);
					
					fixViolations(newNode);
					Bst.reindex(root); // rotations moved nodes

					setResult();
					return;
				}

				// Highlight the current node
				showTree(index);
			}
			// If the new key is greater than the current node's key
			else
			{
				// Go right
				prev = curr;
				index = (2 * index) + 2;
				curr = curr.getRight();

				// If the right is null then we found the
				// insertion point
				if (curr == null)
				{
					RbtNode newNode = new RbtNode(key, index);
					count++;

					newNode.setParent(prev);
					prev.setRight(newNode);

					fixViolations(newNode);
					Bst.reindex(root); // rotations moved nodes

					setResult();
					return;
				}

				// Highlight the current node
				showTree(index);
			}// end else
		}// end while
	}

	private int lastVisitedNodeIndex;
	/**
	 * Search for a value in the tree
	 * @param value the value to search for
	 * @return true if the tree contains the value; false otherwise
	 */
	public boolean search(int value)
	{
		// checked for empty tree
		if (root == null)
		{
			setResult("I could search this tree, but that would be pointless");
			showTree();
			return false;
		}

		setResult("Searching for " + value);
		showTree(root.getIndex());

		boolean foundValue = searchRecur(value, root);

		setResult();
		return foundValue;
	}

	private boolean searchRecur(int value, RbtNode n)
	{
		if (n == null)
		{
			setResult("Found a null node, so " + value + " was not found :(");
			showTree(lastVisitedNodeIndex, false);
			setResult();
			showTree();
			return false;
		}

		// If the value is less than the current node then go left
		if (value < n.getData())
		{
			lastVisitedNodeIndex = (2 * n.getIndex()) + 1;
			showTree(lastVisitedNodeIndex);
			return searchRecur(value, n.getLeft());
			// Else if the value is greater than the current node then go right
		}
		else if (value > n.getData())
		{
			lastVisitedNodeIndex = (2 * n.getIndex()) + 2;
			showTree(lastVisitedNodeIndex);
			return searchRecur(value, n.getRight());
			// Else it must be equal so we found the value
		}
		else
		{
			setResult("FOUND " + value + "!");
			showTree(n.getIndex(), false);
			setResult();
			showTree();

			return true;
		}
	}

	/**
	 * Find the min value in the tree
	 * @return the min value
	 */
	public int min()
	{
		if (root == null)
		{
			setResult("There's no min here. There's no -anything- here");
			showTree();
			setResult();
			return -1;
		}

		setResult("Looking for min");

		RbtNode n = root;
		showTree(n.getIndex());

		// Dig down to the left most node
		while (n.getLeft() != null)
		{
			n = n.getLeft();
			showTree(n.getIndex());
		}

		setResult("Found min of " + n.getData());
		showTree(n.getIndex(), false);
		setResult();

		return n.getData();
	}

	/**
	 * Find the max value in the tree
	 * @return the max value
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

		RbtNode n = root;
		showTree(n.getIndex());

		// Dig down to the right most node
		while (n.getRight() != null)
		{
			n = n.getRight();
			showTree(n.getIndex());
		}
		
		setResult("Found max of " + n.getData());
		showTree(n.getIndex(), false);
		setResult();

		return n.getData();
	}

	/**
	 * Find the number of nodes in the tree
	 * @return the number of nodes in the tree
	 */
	public int size()
	{
		if (root == null)
		{
			setResult("What size do you think an empty tree has, huh? Hint: it's less than 1");
			showTree();
		}
		else
		{
			setResult("The number of nodes in the tree is " + count);
			showTree();
		}

		return count;
	}

	/**
	 * Check for empty tree
	 * @return true if the tree is empty; false otherwise
	 */
	public boolean isEmpty()
	{
		return (root == null);
	}
}
