package selnerio.ds;

import java.util.Objects;

/**
 * Singly linked list whose nodes carry integer ids. ref holds the id of the next node and must
 * change whenever the next pointer changes.
 */
public class LinkedList<T> extends Ds {

	private ListNode<T> head, tail = null; // head and tail pointers
	private int count; // number of nodes in our list

	/**
	 * Constructor
	 */
	public LinkedList() {
		head = null;
		count = 0;
	}

	/**
	 * Appends value to the end of our linked list
	 * 
	 * @param item
	 *            The value to be appended to the list
	 */
	public void append(T item) {
		ListNode<T> newNode = new ListNode<T>(item);
		if (head == null) {
			head = newNode;
		} else {
			// The list is not empty, so the old tail is linked by pointer and by id before tail
			// moves.
			tail.setNext(newNode);
			tail.setRef(newNode.getId());
		}
		tail = newNode;
		count++;
		setResult("Appended " + item + " to the end of the list");
	}

	/**
	 * Inserts the value at the beginning of our list
	 * 
	 * @param item
	 *            The value to be added
	 */
	public void prepend(T item) {
		ListNode<T> newNode = new ListNode<T>(item);
		if (head == null) {
			// On an empty list the new node is both head and tail.
			tail = newNode;
		} else {
			newNode.setNext(head);
			newNode.setRef(head.getId());
		}
		head = newNode;
		count++;
		setResult("Prepended " + item + " to the beginning of the list");
	}

	/**
	 * Removes the value at a given position in our list
	 * 
	 * @param pos
	 *            The position where we want to remove the value from
	 */
	public void deleteAt(int pos) {
		// size() posts its own message, so the branches set theirs afterwards.
		if (pos < 0 || pos >= size()) {
			setResult("Position out of bounds");
		} else {
			ListNode<T> curr = head;
			ListNode<T> prev = null;
			// prev stays null only when pos is 0.
			for (int i = 0; i < pos; i++) {
				prev = curr;
				curr = curr.getNext();
			}
			if (prev != null) {
				prev.setNext(curr.getNext());
				if (curr.getNext() != null) {
					prev.setRef(curr.getNext().getId());
				} else {
					// Removed the last node, so the previous one becomes the tail
					tail = prev;
					prev.setRef(-1);
				}
			} else {
				// Removing the head only advances it, since no node holds a backward link.
				head = curr.getNext();
			}
			count--;
			setResult("Removed value at " + pos);
		}
	}

	/**
	 * Gets the value at a specific location
	 * 
	 * @param pos
	 *            Position where we get the value from
	 * @return if there is a value at the position then we return that, else
	 *         return null
	 */
	public T getValueAt(int pos) {
		if (pos < 0 || pos >= size()) {
			setResult("Position out of bounds");
			return null;
		}
		ListNode<T> curr = head;
		for (int i = 0; i < pos; i++) {
			curr = curr.getNext();
		}
		setResult("Found a value of " + curr.getData() + " at position " + pos);
		return curr.getData();
	}

	/**
	 * Gets the id of the node at the passed position
	 * 
	 * @param pos
	 *            Position of the node with id we want
	 * @return if pos is in bounds of out linked list then we return the id else
	 *         -1
	 */
	public int getIdAt(int pos) {
		if (pos >= 0 && pos < size()) {
			ListNode<T> curr = head;
			for (int i = 0; i < pos; i++) {
				curr = curr.getNext();
			}
			setResult("Found an id of " + curr.getId() + " at position " + pos);
			return curr.getId();
		} else {
			setResult("Position out of bounds");
			return -1;
		}
	}

	/**
	 * Gets the ref of the node at the passed position
	 * 
	 * @param pos
	 *            Position of the node with ref we want
	 * @return if pos is in bounds of out linked list then we return the ref
	 *         else -1
	 */
	public int getRefAt(int pos) {
		if (pos >= 0 && pos < size()) {
			ListNode<T> curr = head;
			for (int i = 0; i < pos; i++) {
				curr = curr.getNext();
			}
			setResult("Found a reference of " + curr.getRef() + " at position " + pos);
			return curr.getRef();
		} else {
			setResult("Position out of bounds");
			return -1;
		}
	}

	/**
	 * Returns the number of values we have in our list
	 * 
	 * @return the number of values we have in our list
	 */
	public int size() {
		if (count == 1) {
			setResult("We have 1 value in our list");
		} else {
			setResult("We have " + count + " values in our list");
		}
		return count;
	}

	/**
	 * Returns the position of the first occurrence of the passed value
	 * 
	 * @param item
	 *            The value to search for within our list
	 * @return return the position of the first occurrence of the value if found
	 *         else return -1
	 */
	public int positionOf(T item) {
		ListNode<T> curr = head;
		// This local count shadows the field and counts positions, not nodes.
		int count = 0;
		while (curr != null) {
			if (Objects.equals(curr.getData(), item)) {
				setResult("Value " + item + " was found at position " + count);
				return count;
			}
			curr = curr.getNext();
			count++;
		}
		setResult("Value " + item + " was not found");
		return -1;
	}

	/**
	 * Returns true if the passed value is in our list
	 * 
	 * @param item
	 *            Value that we will check for in our list
	 * @return return true if we have found the value in our list, else return
	 *         false
	 */
	public boolean contains(T item) {
		boolean found = positionOf(item) != -1;
		setResult("Value " + item + " is " + (found ? "" : "not ") + "contained within the list");
		return found;
	}

	/**
	 * Clears our list from any values that it contains
	 */
	public void clear() {
		head = null;
		tail = null;
		count = 0;
		setResult("List has been cleared");
	}

	/**
	 * Will remove the first occurrence of any value that equals the passed in
	 * value.
	 * 
	 * @param item
	 *            The value to be removed from the list
	 */
	public void remove(T item) {
		int pos = positionOf(item);
		if (pos == -1) {
			setResult("Can't find " + item + " in our list");
		} else {
			// deleteAt walks the list again and posts its own message, which is then replaced
			// here.
			deleteAt(pos);
			setResult("Deleted " + item + " from out list");
		}
	}

	/**
	 * Inserts the value at a given position in our list
	 * 
	 * @param pos
	 *            The position in which we wish to insert the value
	 * @param item
	 *            The value to be inserted into our list
	 */
	public boolean insert(int pos, T item) {
		// Only positions below count are accepted, so the last slot is reached through append.
		// Because pos < count, curr always has a successor for the id copy below.
		if (pos >= 0 && pos < count) {
			if (pos == 0) {
				prepend(item);
				setResult("Inserted " + item + " at position 0");
				return true;
			} else {
				ListNode<T> curr = head;
				// The walk stops on the node before pos. For example, pos 2 leaves curr on node 1.
				for (int i = 0; i < pos - 1; i++) {
					curr = curr.getNext();
				}
				ListNode<T> newNode = new ListNode<T>(item);
				// The new node takes the old successor first, so nothing is lost when curr is
				// relinked to it.
				newNode.setNext(curr.getNext());
				curr.setNext(newNode);
				curr.setRef(newNode.getId());
				newNode.setRef(newNode.getNext().getId());
				count++;
				setResult("Inserted " + item + " at position " + pos);
				return true;
			}
		} else {
			setResult("Invalid position given. Nothing was inserted into our list");
			return false;
		}
	}

	/**
	 * Prints out the contents of the linked list from the front to the back,
	 * with each one separated by a comma
	 */
	public void printForwards() {
		if (head == null) {
			setResult("We have 0 values in our list");
		} else {
			String result = "";
			ListNode<T> curr = head;
			// Values 1, 2 print as "1, 2, null". size() runs on every pass and overwrites the
			// result message until the final setResult.
			for (int i = 0; i < size(); i++) {
				result += curr.getData();
				result += ", ";
				curr = curr.getNext();
			}
			result += "null";
			setResult(result);
		}
	}
}
