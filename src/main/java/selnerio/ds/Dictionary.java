package selnerio.ds;

import selnerio.Vis;

/**
 * Open-addressing hash table. Each slot is null (never used), DELETED (removed, probe past it) or
 * a live pair. DELETED is compared by reference, so a pair with null key and value made elsewhere
 * is not a marker.
 */
public class Dictionary<K,V> extends Ds {

	// an array of pairs
	private KeyValuePair<K,V>[] table;

	// marker for deleted spaces
	public final KeyValuePair<K,V> DELETED = new KeyValuePair<K,V>(null, null);
	public int prehash;
	public int hash;
	public boolean linearProbing;
	public boolean quadraticProbing;
	
	/**
	 * Allocate the array of the default size
	 * (equivalent to using the other constructor supplying 5 as size)
	 */
	public Dictionary() {
		int defaultSize = 5;
		table = new KeyValuePair[defaultSize]; // unavoidable java warning

		// make all entries null
		for(int i = 0; i < table.length; i++) {
			table[i] = null;
		}
		prehash = 0;
		hash = 0;
		linearProbing = true;
		quadraticProbing = false;
	}
	
	/**
	 * Allocate the array of the given size
	 * @param size the table size
	 */
	public Dictionary(int size) {
		// Size 0 makes h1 take modulo zero, which throws ArithmeticException on the first insert.
		table = new KeyValuePair[size]; // unavoidable java warning

		// make all entries null
		for(int i = 0; i < table.length; i++) {
			table[i] = null;
		}
		prehash = 0;
		hash = 0;
		linearProbing = true;
		quadraticProbing = false;
	}
	
	private void showDict() {
		showDict(null);
	}
	
	private void showDict(int iOfInterest) {
		showDict(new int[]{iOfInterest});
	}
	
	private void showDict(int[] iOfInterest) {
		Vis.set(INDEX_DS, Vis.dict(this, "Dictionary", iOfInterest));
		Vis.display();
	}

	/**
	 * Inserts the key-value pair into the table
	 * @param key the key to insert
	 * @param value the value to insert
	 * @return the last table position probed, or -1 if the insert failed
	 */
	public int insert(K key, V value) {
		// Null values are rejected, which lets search use null to mean absent.
		if(table == null || key == null || value == null) {
			setResult("Insert has failed due to null table, key or value");
			return -1;
		}
		
		int pos; // position
		int i = 1;
		int iofInterest = -1;  // for showDict()
		final int SIZE = table.length;
		int preHash = prehash(key);
		this.prehash = preHash;
		// With i = 1 both methods give the home slot h1(preHash). hashAnimation shows this value,
		// so it is set before that call.
		this.hash = hash(preHash, i);
		
		hashAnimation(key, preHash);
		
		// try inserting at hash(h(k) + i) and keep increasing
        // 'i' until resolve the collision
        for(i = 1; i <= SIZE; i++) {
            pos = hash(preHash, i);
            iofInterest = pos;
            // a deleted slot is reused only when the key isn't stored further along
            if(this.table[pos] == null || (this.table[pos] == DELETED && search(key) == null)) {
                // store the pair
                table[pos] = new KeyValuePair<K,V>(key, value);
                break;
            }
            else if(key.equals(this.table[pos].getKey())) { // a deleted slot keeps a null key
            	setResult("The value with key " + key +
            			" was replaced with the new value of " + value);
            	table[pos].setValue(value);
            	break;
            }
        } // end of for
        
        // All SIZE probes ran without finding a free or matching slot. With quadratic probing this
        // can happen while free slots remain, since probes repeat. The table then doubles and the
        // insert starts over, returning the position in the new table.
        if(i > SIZE) {
            // no place to insert new pair: grow the table and try again
        	resize(SIZE * 2);
        	iofInterest = insert(key, value);
        }
        
        return iofInterest;
	}
	
	public void hashAnimation(K key, int preHash) {
		String prehashString = "Key = " + key;
		String hash1String = "";
		String hash2String = "";
		setResult(prehashString + hash1String + hash2String);
		showDict();

		hash1String = ", Prehash = " + preHash;
		setResult(prehashString + hash1String + hash2String);
		showDict();

		hash2String = ", Hash(p % m) = ";
		setResult(prehashString + hash1String + hash2String);
		showDict();
		
		hash2String = ", Hash(" + preHash + " % " + table.length + ") = " + this.hash;
		setResult(prehashString + hash1String + hash2String);
		showDict();
	}
	
	/**
	 * Returns the value associated with the given key
	 * @param key the key to search for
	 * @return the value associated with the given key
	 */
	public V search(K key) {
		if(table == null || key == null) {
			setResult("Search failed due to null table or key");
			return null;
		}
		
		int pos;
		int preHash = prehash(key);
		for(int i = 1; i <= table.length; i++) {
			pos = hash(preHash, i);
			KeyValuePair<K,V> p = table[pos];
			// An insert fills the first null slot it meets, so the key cannot sit past one and the
			// search stops here.
			if(p == null) {
                // cannot continue
				return null;
			}
			else if(p == DELETED) {
				// keep continue, but we can reuse this space if we want
			}
			else if(p.getKey().equals(key)) {
				setResult("Value is " + p.getValue());
				return p.getValue();
			}
		}
		
		return null;
	}
	
	/**
	 * Checks if the given table contains the given key
	 * @param key the key to check for
	 * @return whether or not the key is contained
	 */
	public boolean containsKey(K key) {
		if(table == null || key == null) {
			setResult("Search failed due to null table or key");
			return false;
		}
		
		boolean contains = (search(key) != null);
		if(contains) {
			setResult("Key '" + key + "' is contained in the dictionary");
		}
		else {
			setResult("Key '" + key + "' is NOT contained in the dictionary");
		}
		return contains;
	}
	
	/**
	 * Checks if the given value is contained in the table
	 * @param value the value to check for
	 * @return whether or not the kvp is contained in the table
	 */
	public boolean containsValue(V value) {
		if(table == null) {
			setResult("Search failed due to null table");
			return false;
		}
		
		boolean contains = false;
		for(KeyValuePair<K,V> p : table) {
			if(p != null && p != DELETED) {
				if(p.getValue() != null && p.getValue().equals(value)) {
					contains = true;
					break;
				}
			}
		}
		if(contains) {
			setResult("Value '" + value + "' is contained in the dictionary");
		}
		else {
			setResult("Value '" + value + "' is NOT contained in the dictionary");
		}
		
		return contains;
	}
	
	/**
	 * Marks the key-value pair index to a state of deleted
	 * @param key the key to delete
	 * @return true if the key was found and marked as deleted
	 */
	public boolean delete(K key) {
		if(table == null || key == null) {
			setResult("Can't delete due to null table or key");
			return false;
		}
		
		int pos = -1;
		int preHash = prehash(key);
		KeyValuePair<K,V> p = null;
        for(int i = 1; i <= table.length; i++) {
            pos = hash(preHash, i);
            p = table[pos];
            if(p == DELETED) {
                // keep continue, but we can reuse this space if we want
            }
            else if(p == null || p.getKey().equals(key)) {
                break;
            }
        }
        
        // The loop can end on DELETED after probing every slot, so the key is checked again before
        // marking.
        if(p != null && p != DELETED && p.getKey().equals(key)) {
        	setResult("Found key to be deleted");
        	showDict(pos);
        	// Marked rather than nulled, so keys placed further along this probe chain stay
        	// reachable by search.
        	table[pos] = DELETED;
        	setResult("Marked as deleted");
    		showDict();
    		setResult();
        	return true;
        }
        else { // not found
        	return false;
        }
	}
	
	/**
	 * Gets the number of key-value pairs in the dictionary
	 * @return the number of key-value pairs, or -1 if error
	 */
	public int numEntries() {
		if(table == null) {
			setResult("Dictionary has not been created properly");
			return -1;
		}
		int count = 0;
		for(int i = 0; i < table.length; i++) {
				if(table[i] == null || table[i] == DELETED) {
					//continue
				}
				else {
					count++;
				}
		}
		
		setResult("There are " + count + " entries in the dictionary");
		return count;
	}
	
	/**
	 * Returns the number of spots allocated in the dictionary
	 * @return the allocate size of the dictionary, or -1 if error
	 */
	public int allocatedSize() {
		if(table == null) {
			setResult("Dictionary has not been created properly");
			return -1;
		}
		setResult("There are a total of " + table.length +
				" spots in the dictionary");
		return table.length;
	}
	
	/**
	 * The load factor is the percent of spots used
	 * @return the load factor, or -1f if error
	 */
	public float loadFactor() {
		if(table == null) {
			setResult("Dictionary has not been created properly");
			return -1;
		}
		int allocated = allocatedSize();
		if(allocated == 0) {
			setResult("Dictionary has not been created properly");
			return -1;
		}
		// Example: 3 live pairs in 5 slots give 0.6, shown as 60.0 %. numEntries and allocatedSize
		// set their own messages, which this one replaces.
		float loadFactor = (float)numEntries() / allocated;
		setResult("Load factor is " + loadFactor*100 + " %");
		return loadFactor;
	}
	
	/**
	 * Clears the dictionary
	 */
	public void clear() {
		if(table == null) {
			setResult("Can't clear due to null table");
			return;
		}
		setResult("Clearing table...");
		
		for(int i = 0; i < table.length; i++) {
			if(table[i] != null) { // ignore null values...
				showDict(i);
				table[i] = null;
			}
		}
		setResult();
		showDict();
	}
	
	public KeyValuePair<K,V>[] getTable() {
		// Returns the live array, so writes through it change the dictionary.
		return table;
	}
	
	public void resize(int sizeParam) {
		if(table == null) {
			setResult("Can't resize due to null table");
			return;
		}
		// Sizes below the live count are refused; a size equal to it is accepted.
		if(sizeParam < numEntries()) {
			setResult("New size can't hold all the current entries");
			return;
		}
		
		setResult("Saving all entries");

		// save all members into a Queue
		Queue<KeyValuePair<K,V>> entries = new Queue<KeyValuePair<K,V>>();
		entries.quiet();
		Vis.set(INDEX_RESULT + 1, Vis.queue(entries, "Saved entries"));
		showDict();

		for(int i = 0; i < table.length; i++) {
			if(table[i] == null || table[i] == DELETED) {
				continue;
			}
			else {
				entries.enqueue(table[i]);
			}

			// mark the saved spot as deleted
			table[i] = DELETED;
			Vis.set(INDEX_RESULT + 1, Vis.queue(entries, "Saved entries"));
			showDict(i);
		}
		
		// make a new table and assign it
		setResult("Creating new table");
		// The queue holds every live pair, so the old array can be emptied before it is replaced.
		for(int i = 0; i < table.length; i++) {
			table[i] = null;
		}
		table = new KeyValuePair[sizeParam];
		showDict();

		// for each item in the queue (call insert for each kvp)
		// the insert method will rehash the pairs
		setResult("Rehashing all entries");
		while(!entries.isEmpty()) {
			KeyValuePair<K,V> pair = entries.dequeue();
			// insert rehashes with the new length and may itself resize again if its probes find
			// no place.
			int iofInterest = insert(pair.getKey(), pair.getValue());
			Vis.set(INDEX_RESULT + 1, Vis.queue(entries, "Saved entries"));
			showDict(iofInterest);
		}
		showDict();
	}
	
	/**
	 * Makes a list of keys from the dictionary (non-deleted only)
	 * @return the list of dictionary keys (non-deleted only)
	 */
	public List<K> getKeys() {
		if(table == null) {
			setResult("No keys due to null table");
			return null;
		}
		
		List<K> keys = new List<K>();
		for(KeyValuePair<K,V> p : table) {
			if(p != null && p != DELETED) {
				keys.append(p.getKey());
			}
		}
		if(keys.size() == 0) {
			setResult("No (non-deleted) keys found in our dictionary");
		}
		else {
			Vis.set(INDEX_RESULT, Vis.list(keys, "Keys"));
		}
		return keys;
	}
	
	/**
	 * Makes a list of values from the dictionary (non-deleted only)
	 * @return the list of dictionary values (non-deleted only)
	 */
	public List<V> getValues() {
		if(table == null) {
			setResult("No values due to null table");
			return null;
		}
		
		List<V> values = new List<V>();
		for(KeyValuePair<K,V> p : table) {
			if(p != null && p != DELETED) {
				values.append(p.getValue());
			}
		}
		if(values.size() == 0) {
			setResult("No (non-deleted) values found in our dictionary");
		}
		else {
			Vis.set(INDEX_RESULT, Vis.list(values, "Values"));
		}
		return values;
	}
		
	/**
	 * Check if this current position is part of a cluster
	 * (slang term is called not lonely :P)
	 * @param position the index position to check
	 * @return true if a neighbouring position is occupied, false if not
	 */
	public boolean isCluster(int position) {
		// first element only has a neighbour after it
		if(position == 0) {
			// Needs a table of length at least 2 and a position inside it. Only null counts as
			// empty, so a DELETED neighbour still makes a cluster.
			if(this.table[position + 1] == null) {
				return false;
			}
		}
		else if(position == this.table.length - 1) {
			if(this.table[position - 1] == null) { 
				// last element only has a neighbour before it
				return false; 
			}
		}
		else if(position != 0 && position != this.table.length - 1) {
			// If both neighbours are blank
			// can't be part of a cluster
			if(this.table[position - 1] == null &&
					this.table[position + 1] == null) {
				return false;
			}
		}

		return true;
	}
	
	public String collisionMethod() {
		// Linear wins if both flags are set.
		if(linearProbing) { return "Linear Probing"; }
		else if(quadraticProbing) { return "Quadratic Probing"; }
		return "NoCollisionMethodFound";
	}
	
	public void linearCollision() {
		linearProbing = true;
		quadraticProbing = false;
		// Positions depend on the probing method, so resizing to the same length rehashes every
		// pair under the new method.
		resize(table.length);
		setResult("Swapped collision resolution method " + collisionMethod());
	}
	
	public void quadraticCollision() {
		linearProbing = false;
		quadraticProbing = true;
		resize(table.length);
		setResult("Swapped collision resolution method " + collisionMethod());
	}
	
	/**
	 * First hash function to map key to integer
	 * @param key to be mapped
	 * @return integer for that key
	 */
	private int prehash(K key) {
		// The mask clears the sign bit, so Integer.MIN_VALUE gives 0 and the result is never
		// negative; hashCode -7 gives 7. h1 therefore never yields a negative slot.
		return Math.abs(key.hashCode()) & Integer.MAX_VALUE; // the absolute value of the least int stays negative
	}
	
	/**
	 * Either linear probing, h(k)+i,
	 * or quadratic probing, h(k)+i^2,
	 * or other collision resolution hash
	 * @param preHash the integer for the key, h1(k)
	 * @param i the attempt or value
	 * @return the position in table for this key/attempt
	 */
	private int hash(int preHash, int i) {
		int SIZE = table.length;
		
		// Example with preHash 12 and SIZE 5: linear probes visit 2, 3, 4, 0, 1. Quadratic adds 0,
		// 1, 4, 9, 16 and visits 2, 3, 1, 1, 3, so only three distinct slots are tried.
		if(linearProbing) {
			// linear probing
			return (h1(preHash) + (i-1)) % SIZE;
		}
		else if(quadraticProbing){
			// quadratic probing
			return (h1(preHash) + (int)(Math.pow(i-1,2))) % SIZE;
		}
		else {
			// TODO if have time could implement rehashing or other method
			return -1;
		}
	}
	
	private int h1(int preHash) {
		int SIZE = table.length;
		
		// hash index
		return preHash % SIZE;
	}
}
