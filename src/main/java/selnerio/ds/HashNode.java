package selnerio.ds;

/** A node in a chain of HashTableChaining. A removed node keeps a null key.
 */
public class HashNode<K, V> {
	private K key;
	private V value;
	public HashNode<K, V> next;

	public HashNode(K key, V value) {
		this.key = key;
		this.value = value;
		// next starts null, so a new node ends its chain until something links it.
		this.next = null;
	}

	public K getKey() {
		return key;
	}

	public V getValue() {
		return value;
	}

	public void setKey(K key) {
		this.key = key;
	}

	public void setValue(V value) {
		this.value = value;
	}

	public String toString() {
		return key + ": " + value;
	}
}
