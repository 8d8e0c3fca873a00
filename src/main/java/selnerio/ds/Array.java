package selnerio.ds;

/** A generic array
 */
public class Array<T> extends Ds
{
	private T[] array = null;

	/** Get the array
	 * 
	 * @return The array
	 */
	public T[] getArray()
	{
		return array;
	}
	
	/**
	 * Replaces any existing contents with a new array whose every slot is null. Reflection is used
	 * because a generic T[] cannot be created with new. A negative size throws
	 * NegativeArraySizeException.
	 */
	public void allocate(Class<T> c, int newSize)
	{
		@SuppressWarnings("unchecked")
		T[] newArray = (T[]) java.lang.reflect.Array.newInstance(c, newSize);
		
		array = newArray;
	}

	/** Set a value in the array at a particular index
	 * 
	 * @param index The index to put the value in
	 * @param value The value to be put there
	 */
	public void set(int index, T value)
	{
    	// Misuse is reported only through the status message, never by an exception, so callers
    	// must check the result text.
    	if (array == null)
    	{
    		// Uh, oh
    		setResult("Array hasn't been instantiated yet");
    		
    		return;
    	}
    	else if (index < 0 || index >= array.length)
    	{
    		// Uh, oh
    		setResult("Given position is outside of the array bounds");
    		
    		return;
    	}
    	
    	setResult("Set value of " + value + " at position " + index);
        array[index] = value;
	}

	/** Get the value at a particular index
	 * 
	 * @param index The index of the array to get the value from
	 * @return The value at that index
	 */
	public T get(int index)
	{
    	if (array == null)
    	{
    		// Uh, oh
    		setResult("Array hasn't been instantiated yet");
    		
    		// A null return is ambiguous: a stored null looks the same as an unallocated array or
    		// a bad index.
    		return null;
    	}
    	else if (index < 0 || index >= array.length)
    	{
    		// Uh, oh
    		setResult("Given position is outside of the array bounds");
    		
    		return null;
    	}

    	setResult("Value at position " + index + " is " + array[index]);
        return array[index];
	}

	/** Get the length of this array
	 * 
	 * @return The length of the array
	 */
	public int length()
	{
    	if (array == null)
    	{
    		// Uh, oh
    		setResult("Array hasn't been instantiated yet");
    		
    		// -1 tells an unallocated array apart from an allocated zero-length one.
    		return -1;
    	}

    	setResult("Array has a length of " + array.length);
    	return array.length;
	}
}
