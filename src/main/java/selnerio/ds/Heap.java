package selnerio.ds;

import selnerio.Vis;

/**
 * Binary heap of ints stored level by level in a fixed array of CAPACITY slots. end is both the
 * number of entries and the next free index.
 */
public class Heap extends Ds {
	protected final int CAPACITY = 50;
	protected int[] items;
	protected int end;

	/**
	 * Constructor
	 */
	public Heap() {
		items = new int[CAPACITY];
		end = 0;
	}
	
	/**
	 * Queues images to display the Heap
	 */
	protected void showHeap() { showHeap(-1); }
	protected void showHeap(int index) { showHeap(index, true); }
	protected void showHeap(int index, boolean isIndex) {
		Vis.set(INDEX_DS, Vis.heap(this, index, isIndex));
		Vis.display();
	}

	/**
	 * Swap the 2 passed in entries
	 * 
	 * @param firstIndex
	 *            The index of the first entry
	 * @param secondIndex
	 *            The index of the second entry
	 */
	protected void swap(int firstIndex, int secondIndex) {
		// There is no bounds check, so both indexes should be below end to touch only live
		// entries.
		int temp = items[firstIndex];
		items[firstIndex] = items[secondIndex];
		items[secondIndex] = temp;
	}

	/**
	 * Returns true if our heap is empty
	 * 
	 * @return true if the number of entries is 0, false otherwise
	 */
	public boolean isEmpty() {
		if (end == 0) {
			setResult("Heap is empty");
			return true;
		}
		setResult("Heap is not empty");
		return false;
	}

	/**
	 * Returns the number of entries in our heap
	 * 
	 * @return The number of entries in our heap
	 */
	public int size() {
		return end;
	}

	/**
	 * Returns our item array
	 * 
	 * @return our item array
	 */
	public int[] getItemArray() {
		// Returns the backing array itself, including the slots at and beyond end.
		return items;
	}

	/**
	 * This method will check to see if we have a child to the left
	 * 
	 * @param pos
	 *            The position of the parent that we are currently looking at
	 * @return true if it has a left child, false otherwise
	 */
	protected boolean hasLeft(int pos) {
		// Slots at or past end hold no live entry, so only indexes below end count as children.
		return getLeftIndex(pos) < end;
	}

	/**
	 * This method will check to see if we have a child to the right
	 * 
	 * @param pos
	 *            The position of the parent that we are currently looking at
	 * @return true if it has a right child, false otherwise
	 */
	protected boolean hasRight(int pos) {
		return getRightIndex(pos) < end;
	}

	/**
	 * This method will check to see if we have a parent
	 * 
	 * @param pos
	 *            The position of the child that we are currently looking at
	 * @return true if it has a parent, else return false
	 */
	protected boolean hasParent(int pos) {
		return pos > 0; // (0 - 1) / 2 truncates to 0, so the root would be its own parent
	}

	/**
	 * This method will get the left child index
	 * 
	 * @param parentPos
	 *            The position of the parent we are currently looking at
	 * @return The index of the left child which is 2i+1
	 */
	protected int getLeftIndex(int parentPos) {
		// Parent 1 has children 3 and 4.
		return 2 * parentPos + 1;
	}

	/**
	 * This method will get the right child index
	 * 
	 * @param parentPos
	 *            The position of the parent we are currently looking at
	 * @return The index of the right child which is 2i+2
	 */
	protected int getRightIndex(int parentPos) {
		return 2 * parentPos + 2;
	}

	/**
	 * This method will get the parent index
	 * 
	 * @param pos
	 *            The position of the child we are currently looking at
	 * @return The parent index of the respective child which is (i-1)/2
	 */
	protected int getParentIndex(int pos) {
		// Integer division maps both children back to the same parent, so 3 and 4 both give 1.
		return (pos - 1) / 2;
	}

	/**
	 * This method will get the left key from the array
	 * 
	 * @param parentPos
	 *            The position of the parent we are currently looking at
	 * @return The left key in our array which is at 2i+1
	 */
	protected int getLeftKey(int parentPos) {
		// Check hasLeft or hasRight first. Otherwise a slot past end, or an index beyond the
		// array, is read.
		return items[getLeftIndex(parentPos)];
	}

	/**
	 * This method will get the right key from the array
	 * 
	 * @param parentPos
	 *            The position of the parent we are currently looking at
	 * @return The right key in our array which is at 2i+2
	 */
	protected int getRightKey(int parentPos) {
		return items[getRightIndex(parentPos)];
	}

	/**
	 * This method will get the parent key from the array
	 * 
	 * @param pos
	 *            The position of the current index we are on
	 * @return The parent key in our array which is at (i-1)/2
	 */
	protected int getParentKey(int pos) {
		return items[getParentIndex(pos)];
	}
}
