package selnerio.ds;

/**
 * MinHeap tree implementation
 *
 */
public class MinHeap extends Heap
{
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
		minHeapifyUp(end - 1);
		setResult();
	}

	/**
	 * Find the min value in the heap
	 * @return the min value (-1 indicates empty heap)
	 */
	public int findMin()
	{
		int min = -1;
		if(!isEmpty())
		{
			min = items[0];
		}
		
		setResult("Min is " + min);
		return min;
	}
	
	/**
	 * Get and remove the min value from the heap
	 * @return the min value (-1 indicates empty heap)
	 */
	public int extractMin()
	{
		int min = -1;
		if(!isEmpty())
		{
			min = items[0];

			setResult("Saving min key");
			showHeap(0);
			setResult("Swap with last node");
			showHeap(end - 1);
			swap(0, end - 1);
			setResult("Remove last node");
			showHeap(end - 1);
			end--;

			minHeapifyDown(0);
		}

		setResult("Min extracted is " + min);
		showHeap();
		setResult();
		
		return min;
	}

	/*=============================================*\
	** Helper Functions 
	\*=============================================*/

	/**
	 * Compare the given index to its parent and swap has needed
	 * @param index the index
	 */
	private void minHeapifyUp(int index)
	{
		setResult("Before heapify");
		showHeap();

		while (hasParent(index) && items[index] < getParentKey(index))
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
	 * Compare the given index to its smaller child and swap has needed
	 * @param index the index
	 */
	private void minHeapifyDown(int index)
	{
		setResult("Before heapify");
		showHeap();

		// While the node has a left child replace the node by its smaller child
		while (hasLeft(index))
		{
			// Default to the left child
			int leftIndex = getLeftIndex(index);

			// but if there is a right child and it's smaller
			// the switch to it
			if (hasRight(index) && getRightKey(index) < getLeftKey(index))
			{
				leftIndex = getRightIndex(index);
			}

			// If the node is smaller than that child then stop
			if (items[index] < items[leftIndex])
			{
				break;
			}

			// Swap with smallest child and continue
			swap(index, leftIndex);
			index = leftIndex;

			setResult("Swapped with smaller child node - moved down");
			showHeap(index, false);
		}

		setResult("After heapify");
		showHeap();
	}
}
