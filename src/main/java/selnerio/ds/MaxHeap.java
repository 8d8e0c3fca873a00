package selnerio.ds;

/**
 * MaxHeap tree implementation
 *
 */
public class MaxHeap extends Heap
{
	/**
	 * Constructor
	 */
	public MaxHeap(int size, int n)
	{
		// Leave empty
	}

	/**
	 * Constructor
	 */
	public MaxHeap()
	{
		// Leave empty
	}

	/*=============================================*\
	** Abstract Functions 
	\*=============================================*/

	/**
	 * Insert a value into the heap
	 * @param key the value to be inserted into the heap
	 */
	public void insert(int key)
	{
		items[end] = key;
		end++;

		setResult("Adding key to end");
		showHeap(end - 1);
		maxHeapifyUp(end - 1);
		setResult();
	}

	/**
	 * Find the max value in the heap
	 * @return the max value (-1 indicates empty heap)
	 */
	public int findMax()
	{
		if(isEmpty())
		{
			setResult("MaxHeap is empty");
			return -1;
		}

		int max = items[0];

		setResult("Max is " + max);
		return max;
	}
	
	/**
	 * Get and remove the max value from the heap
	 * @return the max value (-1 indicates empty heap)
	 */
	public int extractMax()
	{
		int max = -1;
		if(!isEmpty())
		{
			max = items[0];

			setResult("Saving max key");
			showHeap(0);
			setResult("Swap with last node");
			showHeap(end - 1);
			swap(0, end - 1);
			setResult("Remove last node");
			showHeap(end - 1);
			end--;

			maxHeapifyDown(0);
		}

		setResult("Max extracted is " + max);
		showHeap();
		setResult();
		
		return max;
	}

	/*=============================================*\
	** Helper Functions 
	\*=============================================*/

	/**
	 * Compare the given index to its parent and swap has needed
	 * @param index the index
	 */
	private void maxHeapifyUp(int index)
	{
		setResult("Before heapify");
		showHeap();

		while (hasParent(index) && items[index] > getParentKey(index))
		{
			swap(getParentIndex(index), index);
			index = getParentIndex(index);

			setResult("Swapped with parent node - moved up");
			showHeap(index, false);
		}

		setResult("After heapify");
		showHeap();
	}

	/**
	 * Compare the given index to its larger child and swap has needed
	 * @param index the index
	 */
	private void maxHeapifyDown(int index)
	{
		setResult("Before heapify");
		showHeap();

		// While the node has a left child replace the node by its larger child
		while (hasLeft(index))
		{
			// Default to the left child
			int leftIndex = getLeftIndex(index);

			// but if there is a right child and it's larger
			// the switch to it
			if (hasRight(index) && getRightKey(index) > getLeftKey(index))
			{
				leftIndex = getRightIndex(index);
			}

			// If the node is larger than that child then stop
			if (items[index] > items[leftIndex])
			{
				break;
			}

			// Swap with largest child and continue
			swap(index, leftIndex);
			index = leftIndex;

			setResult("Swapped with larger child node - moved down");
			showHeap(index, false);
		}

		setResult("After heapify");
		showHeap();
	}
}
