package selnerio.ds;

import selnerio.Vis;

/**
 * Separate-chaining hash table that also queues visualisation frames. Removed entries are not
 * unlinked: they stay in their chain with a null key and value, and every reader skips nodes whose
 * key is null.
 */
public class HashTableChaining<K, V> extends Ds {
	private HashNode<K, V>[] table;
	/**
	 * Marker placed in old buckets during resize so the display shows which chains were saved. Its
	 * null key makes readers skip it.
	 */
	public final HashNode<K, V> DELETED = new HashNode<K, V>(null, null);
	public int numBuckets;
	private int size;
	/**
	 * Holds the last bucket index computed by insert, which hashAnimation reads for its final
	 * frame.
	 */
	public int hash;

	/**
	 * Constructor if bucket size is passed in
	 * 
	 * @param buckets
	 *            The number of buckets
	 */
	public HashTableChaining(int buckets) {
		// A generic array cannot be created directly, so this raw array is an unchecked
		// conversion.
		table = new HashNode[buckets];
		for (int i = 0; i < table.length; i++) {
			table[i] = null;
		}
		numBuckets = buckets;
		size = 0;
	}

	/**
	 * Constructor which sets the buckets to a default of 5
	 */
	public HashTableChaining() {
		this(5);
	}

	/**
	 * Queues images to display the hash table
	 */
	private void showHash() { showHash(null); }
	private void showHash(int index) { showHash(new int[] {index}); }
	private void showHash(int[] highlights) {
		Vis.set(INDEX_DS, Vis.hashChain(this, "Hash Table Chaining", highlights));
		Vis.display();
	}

	/**
	 * Returns the number of key value pairs contained in the Dictionary ADT.
	 * 
	 * @return the size
	 */
	public int size() {
		return size;
	}

	/**
	 * Determines if the Dictionary ADT is empty.
	 * 
	 * @return true if empty, false otherwise
	 */
	public boolean isEmpty() {
		return size() == 0;
	}

	/**
	 * Calculates the prehash for the key being inserted, calculate the hash
	 * code and queues a set of images.  Uses chaining and returns that index.
	 * @param key		Key you want to insert
	 * @param value		Value you want to insert
	 * @return 			The hash value
	 */
	public int insert(K key, V value) {
		// Null values are rejected as well as null keys, which lets containsKey treat a null from
		// getValue as absent.
		if (table == null || key == null || value == null) {
			setResult("Insert has failed due to null table, key or value");
			return -1;
		}

		int prehash = prehash(key);
		int hash = hash(prehash);
		// This must be stored before hashAnimation runs, because that method reads the field, not
		// the local.
		this.hash = hash;
		hashAnimation(key, prehash);
		HashNode<K, V> currNode = table[hash], newNode = new HashNode<K, V>(key, value);
		if (currNode == null) {
			// No entries in this bucket, so we insert the new key
			table[hash] = newNode;
		} else {
			// Walk to the last node of the chain, checking each key on the way. A duplicate key
			// replaces the value in place without incrementing size. New keys go at the end of the
			// chain, and tombstoned nodes are never reused.
			while(currNode.next != null) {
				if (duplicateKey(currNode, newNode)) {
					return hash;
				}
				currNode = currNode.next;
			}
			if (duplicateKey(currNode, newNode)) {
				return hash;
			}
			currNode.next = newNode;
		}
		size++;
		return hash;
	}

	/**
	 * Used in the insert function, this function will determine if we got a
	 * duplicate key when inserting into the hash table
	 * 
	 * @param currNode
	 *            The current node of the bucket
	 * @param newNode
	 *            The new node to be saved at this index
	 * @return true if we found a duplicate key, false if we didn't
	 */
	public boolean duplicateKey(HashNode<K, V> currNode, HashNode<K, V> newNode) {
		// Compare from the new node, as removed nodes keep a null key
		if (newNode.getKey().equals(currNode.getKey())) {
			currNode.setValue(newNode.getValue());
			setResult("The value with key " + currNode.getKey() + " was replaced with the new value of "
					+ currNode.getValue());
			return true;
		}
		return false;
	}

	/**
	 * For each processing step, we set the result text and show the table.
	 * 
	 * @param key
	 *            The passed in key to be inserted
	 * @param prehash
	 *            The prehash of the passed in key
	 */
	public void hashAnimation(K key, int prehash) {
		setResult("Key = " + key);
		showHash();
		setResult("Key = " + key + ", Prehash = " + prehash);
		showHash();
		setResult("Key = " + key + ", Prehash = " + prehash + ", Hash(p % m) = ");
		showHash();
		setResult("Key = " + key + ", Prehash = " + prehash + ", Hash(" + prehash + " % " + table.length + ") = "
				+ hash);
		showHash();
	}

	/**
	 * Take the hash code of the key being inserted
	 * 
	 * @param key
	 *            The key being inserted
	 * @return The hash code number
	 */
	private int prehash(K key) {
		// For example, -7 gives 7, and Integer.MIN_VALUE masks to 0, so the result is never
		// negative.
		return Math.abs(key.hashCode()) & Integer.MAX_VALUE; // the absolute value of the least int stays negative
	}

	/**
	 * Take the hash code of the key being inserted, divide it by the table
	 * size, and return the remainder. This ensures the result will be within
	 * the bounds of the table size.
	 * 
	 * @param prehash
	 *            Value of the hash code of the key being inserted
	 * @return The remainder of the division of these values
	 */
	private int hash(int prehash) {
		// Prehash 17 in 5 buckets gives bucket 2.
		return prehash % table.length;
	}

	public HashNode<K, V>[] getTable() {
		return table;
	}

	public void clear() {
		if (table == null) {
			setResult("Can't clear due to null table");
			return;
		}
		setResult("Clearing table...");
		for (int i = 0; i < table.length; ++i) {
			if (table[i] != null) {
				// Each bucket is highlighted before it is emptied, so the frame still shows its
				// contents.
				showHash(i);
				table[i] = null;
			}
		}
		size = 0;
		setResult();
		showHash();
	}

	/**
	 * Will reorganise our hash table. We will transfer all of the links and
	 * their values into a queue, then create a new table of the new size,
	 * then rehash them all back in.
	 * 
	 * @param newSize
	 *            The new size of our hash table
	 */
	public void resize(int newSize) {
		if (table == null) {
			setResult("Can't resize due to null table");
			return;
		}
		// Any size of at least 1 holds every entry, because chains grow without limit.
		if (newSize < 1) {
			setResult("New size can't hold all the current entries");
			return;
		}
		setResult("Saving all entries");
		Queue<HashNode<K, V>> queue = new Queue<HashNode<K, V>>();
		queue.quiet();
		// From here until allTalk at the end, every structure's setResult is silenced, including
		// the messages below and those of the inserts. Direct Vis calls still show.
		Ds.allQuiet();
		Vis.set(INDEX_RESULT + 1, Vis.queue(queue, "Saved entries"));
		showHash();

		HashNode<K, V> currNode = null;
		// Iterate through the old hash table and enqueue every node of each
		// chain. If the location is null or it has been marked as deleted we
		// don't queue this chain.
		for (int i = 0; i < table.length; ++i) {
			if (table[i] != null && table[i] != DELETED) {
				currNode = table[i];
				while (currNode != null) {
					if (currNode.getKey() != null) // removed nodes are left behind
						queue.enqueue(currNode);
					currNode = currNode.next;
				}
				setResult("Chain at index " + i + " was enqueued");
				// The old bucket is marked so the next frame shows it as saved.
				table[i] = DELETED;
				Vis.set(INDEX_RESULT + 1, Vis.queue(queue, "Saved entries"));
				showHash(i);
			} 
		}

		// We create a new table with the passed in size
		setResult("Creating new table");
		for (int i = 0; i < table.length; i++) {
			table[i] = null;
		}
		table = new HashNode[newSize];
		size = 0; // each entry is counted again as it is rehashed
		showHash();

		// Now we insert every saved entry into the new table
		setResult("Rehashing all entries");
		showHash();
		HashNode<K, V> node = null;
		while (!queue.isEmpty()) {
			node = queue.dequeue();
			// Reinserting hashes against the new table length and counts each entry back into
			// size. Tombstones were not queued, so they disappear here.
			int hashIndex = insert(node.getKey(), node.getValue());
			Vis.set(INDEX_RESULT + 1, Vis.queue(queue, "Saved entries"));
			showHash(hashIndex);
		}
		showHash();
		Ds.allTalk();
	}

	/**
	 * Will delete the key passed in and its respective value but only if we
	 * find an entry in our table with that key.
	 * 
	 * @param key
	 *            The entry with this key will be removed from our table
	 */
	public boolean remove(K key) {
		if (table == null || key == null) {
			setResult("Can't delete due to null table or key");
			return false;
		}
		int hash = hash(prehash(key));
		HashNode<K, V> node = table[hash];

		// Iterate through the entire bucket till we find the key we want to
		// delete
		while (node != null) {
			// If the node we are currently at is the one we want to delete
			if (key.equals(node.getKey())) {
				setResult("Found key to be deleted");
				showHash(hash);
				// Tombstone: the node stays linked, so the rest of the chain is not cut off.
				// Lookups pass over it because key.equals(null) is false.
				node.setKey(null);
				node.setValue(null);
				size--;
				setResult("Marked as deleted");
				showHash();
				setResult();
				return true;
			}
			node = node.next;
		}
		setResult("Key could not be found");
		return false;
	}

	/**
	 * Returns a list (object) of all the keys in our table. We have to iterate
	 * through our entire array of hash headers and ensure that all the
	 * non-useless nodes are contained in our new list.
	 * 
	 * @return All keys that are contained in our table
	 */
	public List<K> getKeys() {
		if (table == null) {
			setResult("No keys due to null table");
			return null;
		}
		List<K> keys = new List<K>();
		// Iterate through our entire table and add the keys of all non-null
		// and non-deleted chains to our list
		for (HashNode<K, V> headNode : table) {
			if (headNode != null && headNode != DELETED) {
				for (HashNode<K, V> curr = headNode; curr != null; curr = curr.next) {
					if (curr.getKey() != null) // removed nodes keep a null key
						keys.append(curr.getKey());
				}
			}
		}
		// An empty list, not null, is returned when nothing or only tombstones remain. null is
		// returned only for a missing table.
		if (keys.size() == 0) {
			setResult("No (non-deleted) keys found in our dictionary");
			return keys;
		}
		Vis.set(INDEX_RESULT, Vis.list(keys, "Keys"));
		return keys;
	}

	/**
	 * Returns a list (object) of all the values in our table. We have to
	 * iterate through our entire array of hash headers and ensure that all the
	 * non-useless nodes are contained in our new list.
	 * 
	 * @return All the values that are contained in our table
	 */
	public List<V> getValues() {
		if (table == null) {
			setResult("No values due to null table");
			return null;
		}
		List<V> values = new List<V>();
		// Iterate through our table and add the values of all non-null and
		// non-deleted chains to our list
		for (HashNode<K, V> headNode : table) {
			if (headNode != null && headNode != DELETED) {
				for (HashNode<K, V> curr = headNode; curr != null; curr = curr.next) {
					if (curr.getKey() != null) // removed nodes keep a null key
						values.append(curr.getValue());
				}
			}
		}
		if (values.size() == 0) {
			setResult("No (non-deleted) values found in our dictionary");
			return values;
		}

		Vis.set(INDEX_RESULT, Vis.list(values, "Values"));
		return values;
	}

	/**
	 * Returns the value according to the passed in key, could be null is there
	 * is no value with this value or if the table is null
	 * 
	 * @param key
	 *            The key for this value
	 * @return The value which has the key we have passed in
	 */
	public V getValue(K key) {
		if (table == null || key == null) {
			setResult("Search failed due to null table or key");
			return null;
		}
		int hash = hash(prehash(key));
		HashNode<K, V> node = table[hash];
		while (node != null) {
			if (key.equals(node.getKey())) {
				setResult("Value is " + node.getValue());
				return node.getValue();
			}
			node = node.next;
		}
		return null;
	}

	/**
	 * Will check if we can find the passed key in our table, will also return a
	 * message depending on the result
	 * 
	 * @param key
	 *            The value to be searched for in our table
	 * @return True if the key is in our table, false otherwise
	 */
	public boolean containsKey(K key) {
		if (table == null || key == null) {
			setResult("Search failed due to null table or key");
			return false;
		}
		// This works as a key test only because insert never stores null values.
		boolean found = getValue(key) != null;
		if (found) {
			setResult("Key '" + key + "' is contained in the dictionary");
		} else {
			setResult("Key '" + key + "' is NOT contained in the dictionary");
		}
		return found;
	}

	/**
	 * Will check if we can find the passed value in our table, will also return
	 * a message depending on the result
	 * 
	 * @param value
	 *            The value to be searched for in our table
	 * @return True if the value is in our table, false otherwise
	 */
	public boolean containsValue(V value) {
		if (table == null) {
			setResult("Search failed due to null table");
			return false;
		}
		boolean found = false;
		// Iterate through our table till we find a key that contains the value
		for (HashNode<K, V> headNode : table) {
			HashNode<K, V> curr = headNode;
			while (curr != null) {
				// A match stops the scan of the current chain, but the outer loop still visits the
				// remaining buckets.
				if (value.equals(curr.getValue())) {
					found = true;
					break;
				}
				curr = curr.next;
			}
		}
		if (found) {
			setResult("Value '" + value + "' is contained in the dictionary");
		} else {
			setResult("Value '" + value + "' is NOT contained in the dictionary");
		}
		return found;
	}

	/**
	 * Returns the number of entries contained in our table, this number will be
	 * the same as the size if we didn't make any direct changes to our table.
	 * 
	 * @return num The number of entries in the table
	 */
	public int numEntries() {
		if (table == null) {
			setResult("Dictionary has not been created properly");
			return -1;
		}
		int num = 0;
		// Counts live entries by walking every chain. Tombstones have null keys and are not
		// counted.
		for (HashNode<K, V> headNode : table) {
			HashNode<K, V> curr = headNode;
			while (curr != null) {
				num++;
				// If we have marked it as deleted then we do decrement
				if (curr.getKey() == null) {
					num--;
				}
				curr = curr.next;
			}
		}
		setResult("There are " + num + " entries in the hash table");
		return num;
	}

	/**
	 * Calculates and returns the load factor of this table.
	 * 
	 * @return load factor of table
	 */
	public float loadFactor() {
		if (table == null) {
			setResult("Table has not been created properly");
			return -1.0F;
		}
		int tableSize = table.length;
		// Guards the division below against an empty array.
		if (tableSize == 0) {
			setResult("Table has not been created properly");
			return -1.0F;
		}
		// Entries per bucket, so 3 entries in 5 buckets give 0.6.
		float factor = ((float) numEntries()) / tableSize;
		setResult("Load factor is " + factor * 100 + " %");
		return factor;
	}
}
