package selnerio.ds;

import selnerio.Vis;

/**
 * Queue implementation
 *
 */
public class Queue<T> extends Ds
{
	private List<T> list;

	/**
	 * Constructor
	 */
	public Queue()
	{
		list = new List<>();
		list.quiet();
	}

	/**
	 * Enqueue a value
	 * @param value the value to enqueue
	 */
	public void enqueue(T value)
	{
		list.append(value);
		setResult(value + " was enqueue'd");
	}

	/**
	 * Dequeue a value
	 * @return the value dequeued
	 */
	public T dequeue()
	{
		// Checked for empty queue
		if (isEmpty())
		{
			setResult("Can't remove anything from an empty queue :(");
			return null;
		}

		// Get and store front which is at position 0
		T front = list.getValueAt(0);
		list.deleteAt(0);

		setResult("Front value of " + front + " was dequeue'd from the queue");
		return front;
	}

	/**
	 * Peek at the value at the front of the queue
	 * @return the front value
	 */
	public T peek()
	{
		// Checked for empty queue
		if (isEmpty())
		{
			setResult("Nothing is in the front because nothing is in the queue");
			return null;
		}

		// Get and store front which is at position 0
		T front = list.getValueAt(0);

		setResult("Front value of queue is " + front);
		return front;
	}

	/**
	 * Find if the queue contains a given value
	 * @param value the value to check for
	 * @return true if the queue contains the value; false otherwise
	 */
	public boolean contains(T value)
	{
		boolean result = list.contains(value);
		setResult("Value " + value + " is " + (result ? "" : "not ") + "contained within the queue");
		return result;
	}

	/**
	 * Check for empty queue
	 * @return true if the queue is empty; false otherwise
	 */
	public boolean isEmpty()
	{
		if (list.size() == 0)
		{
			setResult("Queue is empty");
			return true;
		}

		setResult("Queue is not empty");
		return false;
	}

	/**
	 * Reverse the order of the queue
	 */
	public void reverse()
	{
		Stack<T> items = new Stack<>();

		// Remove everything out of queue onto stack
		while (!isEmpty())
		{
			items.push(dequeue());
		}

		// Enqueue all items from stack
		while (!items.isEmpty())
		{
			enqueue(items.pop());
		}
	}

	/**
	 * Get the number of items in the queue
	 * @return the number of items
	 */
	public int count()
	{
		int size = list.size();

		if (size == 1)
		{
			setResult("We have 1 item in our queue");
		}
		else
		{
			setResult("We have " + size + " items in our queue");
		}

		return size;
	}

	/**
	 * Empty the queue
	 */
	public void clear()
	{
		if (isEmpty())
		{
			setResult("Queue is empty. Nothing to clear");
			return;
		}

		while(!isEmpty())
		{
			setResult("Clearing queue...");
			Vis.set(INDEX_DS, Vis.queue(this, "Queue", 3));
			Vis.display();
			dequeue();
		}

		setResult("Queue has been cleared");
		Vis.set(INDEX_DS, Vis.queue(this, "Queue", 3));
		Vis.display();
		setResult();
	}

	@Override
	public Queue<T> clone()
	{
		Queue<T> q = new Queue<>();
		q.quiet();
		Ds.allQuiet();

		for(int i = 0; i < count(); i++)
		{
			q.enqueue(list.getValueAt(i));
		}

		Ds.allTalk();
		return q;
	}
}
