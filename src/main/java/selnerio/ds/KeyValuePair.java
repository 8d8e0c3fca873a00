package selnerio.ds;

/** A key and its value, one slot of the Dictionary table.
 */
public class KeyValuePair<K,V> {
	private K key;
	private V value;

	public KeyValuePair(K key, V value) {
		this.key = key;
		this.value = value;
	}

	public K getKey() {
		return key;
	}

	public V getValue() {
		return value;
	}

	/**
	 * There is no key setter, so only a slot's value can change once it is made.
	 */
	public void setValue(V value) {
		this.value = value;
	}

	public String toString() {
		return key + ": " + value;
	}
}
