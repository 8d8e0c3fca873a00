package selnerio.ds;

import java.util.ArrayList;

/**
 * Array-backed list wrapping ArrayList, with the same messaging methods as the linked lists.
 */
public class List<T> extends Ds {
	// List is a glorified dynamic array or 'ArrayList' for this type of
	// visualisation
	private ArrayList<T> list;

	/**
	 * Constructor
	 */
	public List() {
		list = new ArrayList<T>();
	}

	/**
	 * Adds a value to the end of our list
	 * 
	 * @param val
	 *            The value to be appended to the end of our list
	 */
	public void append(T val) {
		list.add(val);
		setResult("Appended " + val + " to the end of the list");
	}

	/**
	 * Takes current list values but builds a new temporary list with the given
	 * value appended to the end
	 * 
	 * @param val
	 *            Value to append
	 * @return the new quiet list holding the current values and the appended one
	 */
	public List<T> tempAppend(T val) {
		// The copy is quiet, so its appends post nothing, and this list is left unchanged. For
		// example, [1, 2] with 3 gives a new [1, 2, 3].
		List<T> temp = new List<T>();
		temp.quiet();
		for (int i = 0; i < size(); i++) {
			temp.append(getValueAt(i));
		}
		temp.append(val);
		return temp;
	}

	/**
	 * Inserts the value at the beginning of our list
	 * 
	 * @param val
	 *            The value to be added
	 */
	public void prepend(T val) {
		list.add(0, val);
		setResult("Prepended " + val + " to the beginning of the list");
	}

	/**
	 * Removes the value at a given position in our list
	 * 
	 * @param pos
	 *            The position where we want to remove the value from
	 */
	public void deleteAt(int pos) {
		if (pos < 0 || pos >= size()) {
			setResult("Position out of bounds");
		} else {
			// pos is an int primitive, so this removes by index, not by value, even when T is
			// Integer.
			list.remove(pos);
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
		} else {
			setResult("Found a value of " + list.get(pos) + " at position " + pos);
			return list.get(pos);
		}
	}

	/**
	 * Returns the number of values we have in our list
	 * 
	 * @return the number of values we have in our list
	 */
	public int size() {
		int size = list.size();
		if (size == 1) {
			setResult("We have 1 value in our list");
		} else {
			setResult("We have " + size + " values in our list");
		}
		return size;
	}

	/**
	 * Returns the position of the first occurrence of the passed value
	 * 
	 * @param val
	 *            The value to search for within our list
	 * @return return the position of the first occurrence of the value if found
	 *         else return -1
	 */
	public int positionOf(T val) {
		// indexOf compares with equals and accepts null.
		int i = list.indexOf(val);
		if (i == -1) {
			setResult("Value " + val + " was not found");
		} else {
			setResult("Value " + val + " was found at position " + i);
		}
		return i;
	}

	/**
	 * Returns true if the passed value is in our list
	 * 
	 * @param val
	 *            Value that we will check for in our list
	 * @return return true if we have found the value in our list, else return
	 *         false
	 */
	public boolean contains(T val) {
		boolean found = positionOf(val) != -1;
		setResult("Value " + val + " is " + (found ? "" : "not ") + "contained within the list");
		return found;
	}

	/**
	 * Clears our list from any values that it contains
	 */
	public void clear() {
		// Clears off all the values that we have contained inside our dynamic
		// array
		list.clear();
		setResult("List has been cleared");
	}

	/**
	 * Will remove the first occurrence of any value that equals the passed in
	 * value.
	 * 
	 * @param val
	 *            The value to be removed from the dynamic array
	 */
	public void remove(T val) {
		int pos = positionOf(val);
		if (pos == -1) {
			setResult("Can't find " + val + " in our list");
		} else {
			deleteAt(pos);
			setResult("Deleted " + val + " from out list");
		}
	}

	/**
	 * Inserts the value at a given position in our list
	 * 
	 * @param pos
	 *            The position in which we wish to insert the value
	 * @param val
	 *            The value to be inserted into our list
	 */
	public boolean insert(int pos, T val) {
		// Unlike the linked lists, pos may equal size, which appends at the end. With 3 values,
		// positions 0 to 3 are valid.
		if (pos < 0 || pos > size()) {
			setResult("Invalid position given. Nothing was inserted into our list");
			return false;
		}
		if (pos == 0) {
			prepend(val);
			setResult("Inserted " + val + " at position 0");
			return true;
		}
		// Later values shift one place to the right.
		list.add(pos, val);
		setResult("Inserted " + val + " at position " + pos);
		return true;
	}

	public T max() {
		// Not implemented, always returns null
		return null;
	}

	public T min() {
		// Not implemented, always returns null
		return null;
	}
	
	public String toString() {
		// size() and getValueAt post a message on every pass, so calling toString replaces the
		// current result message. Values 1, 2, 3 give "1, 2, 3" with no trailing separator.
		String returnStr = "";
		// Iterate through the dynamic array and construct our output string
		for (int i = 0; i < size(); i++) {
			if (i == size() - 1) {
				returnStr += getValueAt(i);
			} else {
				returnStr += getValueAt(i) + ", ";
			}
		}
		return returnStr;
	}
}
