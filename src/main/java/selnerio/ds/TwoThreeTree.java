package selnerio.ds;

import selnerio.Vis;

/**
 * A 2-3 tree on BNode. A node holds one or two keys; a third key goes into the node's spare slot and the
 * node splits: its middle key moves up into the parent, and a split root makes a new root.
 */
public class TwoThreeTree extends Ds {

	public BNode root = null;

	private void showTree(BNode visited) {
		Vis.set(INDEX_DS, Vis.twoThreeTree(this, visited));
		Vis.display();
	}

	/**
	 * Adds a key to the leaf where it belongs, then splits every node that got three keys
	 * @param key the new key
	 */
	public void insert(int key) {
		setResult("Inserting value " + key);
		if(root == null) {
			root = new BNode(key);
			setResult(key + " is the root");
			showTree(root);
			setResult();
			return;
		}

		BNode n = root;
		showTree(n);
		// Stops at an internal node that already holds the key, or at a leaf. A duplicate is never
		// added.
		while(!n.hasKey(key) && !n.isLeaf()) {
			n = n.getChild(childFor(n, key));
			setResult("Inserting value " + key + ":  going down");
			showTree(n);
		}
		if(n.hasKey(key)) {
			setResult(key + " is already in the tree");
			showTree(n);
			setResult();
			return;
		}

		n.addKey(key);
		setResult("Inserting value " + key + ":  added to the leaf");
		showTree(n);
		// A split adds a key to the parent, which may now have three keys, so the loop climbs. It
		// stops at a node with room, or when split returns null after a root split.
		while(n != null && n.numKeys() == 3) {
			n = split(n);
		}
		setResult();
	}

	/**
	 * Looks for a key from the root down
	 * @param key the key to look for
	 * @return true if the key is in the tree
	 */
	public boolean search(int key) {
		if(root == null) {
			setResult("I could search this tree, but that would be pointless");
			showTree(null);
			return false;
		}

		setResult("Searching for " + key);
		BNode n = root;
		while(n != null) {
			showTree(n);
			if(n.hasKey(key)) {
				setResult("FOUND " + key + "!");
				showTree(n);
				setResult();
				return true;
			}
			n = n.isLeaf() ? null : n.getChild(childFor(n, key));
			setResult("Searching for " + key + ":  going down");
		}

		setResult("Reached past a leaf, so " + key + " was not found :(");
		showTree(null);
		setResult();
		return false;
	}

	// the position of the child whose keys surround key
	private int childFor(BNode n, int key) {
		int i = 0;
		// Index of the first key not below key. With keys 10 and 20, key 5 gives 0, 15 gives 1 and
		// 25 gives 2.
		while(i < n.numKeys() && key > n.getKey(i)) {
			i++;
		}
		return i;
	}

	// splits a node with three keys; returns the node that took its middle key
	private BNode split(BNode n) {
		int middle = n.getKey(1);
		setResult("Node has three keys, so it splits and " + middle + " moves up");
		showTree(n);

		// the right key and the two right children go to a new node
		BNode right = new BNode(n.getKey(2));
		// Children 2 and 3 become the right node's children 0 and 1. n keeps children 0 and 1.
		for(int c = 0; c < 2; c++) {
			BNode child = n.getChild(c + 2);
			right.setChild(c, child);
			if(child != null) {
				child.setParent(right);
			}
			n.setChild(c + 2, null);
		}
		// middle was read above, so clearing slots 1 and 2 leaves n with only its smallest key.
		n.setKey(1, null);
		n.setKey(2, null);

		BNode parent = n.getParent();
		if(parent == null) {
			root = new BNode(middle);
			root.setChild(0, n);
			root.setChild(1, right);
			n.setParent(root);
			right.setParent(root);
			setResult("The root split, so " + middle + " is the new root");
			showTree(root);
			return null;
		}

		// the middle key joins the parent, the new node sits right after n
		int pos = 0;
		// n must be one of parent's children. Its position decides where the new node goes.
		while(parent.getChild(pos) != n) {
			pos++;
		}
		parent.addKey(middle);
		// Children after n move one place right to free pos + 1. Slot 3 is the spare a three-key
		// parent fills until it splits.
		for(int c = 3; c > pos + 1; c--) {
			parent.setChild(c, parent.getChild(c - 1));
		}
		parent.setChild(pos + 1, right);
		right.setParent(parent);
		setResult(middle + " moved up into the parent");
		showTree(parent);
		return parent;
	}
}
