/*
 * Exercises the hash tables and lists directly, without menus. The hash table tests cover open
 * addressing with linear and quadratic probes, resize limits, and chaining, where removal marks a
 * node in place. The list tests cover the position bounds of the array list and the next and
 * previous reference ids of both linked lists. Each test builds its own structure, with output
 * captured by Scripted.
 */
package selnerio.ds;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import selnerio.Scripted;

import static org.junit.jupiter.api.Assertions.*;

/** The rules the linear structures and tables rest on. */
@ExtendWith(Scripted.class)
class LinearRulesTest
{
    // Integer keys hash to themselves: key k goes to slot k % size, or the next free one
    @Test
    void linearProbingWrapsAroundAndUsesEverySlot()
    {
        Dictionary<Integer, String> d = new Dictionary<>(5);
        for (int k : new int[]{ 0, 1, 2, 3 })
            d.insert(k, "v" + k);
        // 5 % 5 = 0 is taken, and probes 1, 2, 3 are too.
        d.insert(5, "v5");                                   // 0..3 are taken: the last probe finds slot 4
        assertEquals(5, d.getTable()[4].getKey());
        assertEquals(5, d.numEntries());
        d.insert(6, "v6");                                   // no free slot: the table grows and keeps all
        assertEquals(10, d.getTable().length);
        assertEquals(6, d.numEntries());
        // Entries are placed again in the larger table, so lookups still work.
        assertEquals("v0", d.search(0));

        Dictionary<Integer, String> w = new Dictionary<>(5);
        w.insert(4, "a");
        w.insert(9, "b");                                    // slot 4 taken: wraps to 0
        assertEquals(9, w.getTable()[0].getKey());
        // delete returns true for a stored key and leaves slot 4 marked deleted, not empty.
        assertTrue(w.delete(4));
        assertEquals("b", w.search(9));                      // a probe goes on past a deleted slot
        // 14 % 5 = 4 as well, but 14 was never stored, so delete reports false.
        assertFalse(w.delete(14));
        w.insert(9, "c");                                    // past the deleted slot 4: replaced, not stored twice
        assertEquals(1, w.numEntries());
        assertEquals("c", w.search(9));
    }

    @Test
    void quadraticProbingStepsBySquares()
    {
        Dictionary<Integer, String> d = new Dictionary<>(7);
        d.quadraticCollision();
        d.insert(0, "a");
        // 7 % 7 = 0 is taken, so the probe moves one square on.
        d.insert(7, "b");                                    // 0 + 1
        // Slots 0 and 1 are taken, so the next square, 4, is used.
        d.insert(14, "c");                                   // 0 + 4
        assertEquals(7, d.getTable()[1].getKey());
        assertEquals(14, d.getTable()[4].getKey());
        // search follows the same squares to slot 4.
        assertEquals("c", d.search(14));
    }

    @Test
    void openAddressingResizeKeepsEveryEntry()
    {
        Dictionary<Integer, String> d = new Dictionary<>(5);
        // In a table of 5, 3 goes to slot 3, 8 probes to 4, 13 wraps to 0, and 1 goes to 1.
        for (int k : new int[]{ 3, 8, 13, 1 })
            d.insert(k, "v" + k);
        d.delete(8);
        d.resize(11);
        assertEquals(11, d.getTable().length);
        // The deleted 8 is not carried into the new table.
        assertEquals(3, d.numEntries());
        for (int k : new int[]{ 3, 13, 1 })
            assertEquals("v" + k, d.search(k));
        assertEquals(13, d.getTable()[2].getKey());          // rehashed: 13 % 11
        d.resize(2);                                         // too small for three entries
        // The refused resize leaves the table at 11.
        assertEquals(11, d.getTable().length);
    }

    @Test
    void chainingKeepsCollisionsInOneBucketAndRemovalLeavesAMarkedNode()
    {
        // 1, 6 and 11 all give 1 % 5, so they share bucket 1.
        HashTableChaining<Integer, String> h = new HashTableChaining<>(5);
        h.insert(1, "a");
        h.insert(6, "b");
        h.insert(11, "c");
        // 6 follows 1 in the chain, so new keys are linked after the head.
        assertEquals(6, h.getTable()[1].next.getKey());
        assertTrue(h.remove(6));
        assertNull(h.getTable()[1].next.getKey());           // marked, still in the chain
        assertEquals("c", h.getValue(11));
        // numEntries and size both drop to 2 although the marked node stays in the chain.
        assertEquals(2, h.numEntries());
        assertEquals(2, h.size());
        // getKeys and getValues skip the marked node and keep chain order.
        assertEquals("1, 11", h.getKeys().toString());
        assertEquals("a, c", h.getValues().toString());
        // A second remove of 6 finds only the marked node and returns false.
        assertFalse(h.remove(6));
        h.insert(1, "z");                                    // same key: value replaced
        assertEquals("z", h.getValue(1));
        assertEquals(2, h.numEntries());
        h.clear();
        assertTrue(h.isEmpty());
    }

    @Test
    void chainingResizeKeepsEveryEntryAndDropsRemovedNodes()
    {
        HashTableChaining<Integer, String> h = new HashTableChaining<>(5);
        for (int k : new int[]{ 1, 6, 11, 2 })
            h.insert(k, "v" + k);
        h.remove(6);
        // Resizing drops the marked 6 and rehashes the three live keys into 3 buckets.
        h.resize(3);
        assertEquals(3, h.getTable().length);
        assertEquals(3, h.numEntries());
        assertEquals(3, h.size());
        for (int k : new int[]{ 1, 11, 2 })
            assertEquals("v" + k, h.getValue(k));
        assertEquals(1, h.getTable()[1].getKey());           // 1 % 3, then 11 % 3 = 2 with 2
        assertEquals(11, h.getTable()[2].getKey());
        // 2 is linked after 11 in bucket 2.
        assertEquals(2, h.getTable()[2].next.getKey());
    }

    @Test
    void listPositionsAndBounds()
    {
        List<Character> l = new List<>();
        assertTrue(l.insert(0, 'b'));
        // Position 1 equals the size, so it appends.
        assertTrue(l.insert(1, 'c'));                        // at the end
        assertTrue(l.insert(0, 'a'));
        // Positions past the size or below zero are refused with false.
        assertFalse(l.insert(4, 'x'));
        assertFalse(l.insert(-1, 'x'));
        // Out-of-range deletes leave the list as it is.
        l.deleteAt(3);
        l.deleteAt(-1);
        assertEquals("a, b, c", l.toString());
        // Reading past the end gives null.
        assertNull(l.getValueAt(3));
        l.remove('b');
        assertEquals(1, l.positionOf('c'));
        // A removed value is no longer found and gives -1.
        assertEquals(-1, l.positionOf('b'));
    }

    @Test
    void linkedListRefsFollowTheNodes()
    {
        LinkedList<Character> ll = new LinkedList<>();
        for (char c : "abcd".toCharArray())
            ll.append(c);
        assertFalse(ll.insert(4, 'x'));                      // only before an existing node
        // 'q' goes before 'c', giving a b q c d.
        assertTrue(ll.insert(2, 'q'));
        ll.deleteAt(4);                                      // the last node
        // Removing the last node and then the head leaves b q c.
        ll.deleteAt(0);
        assertEquals(3, ll.size());
        assertEquals('q', ll.getValueAt(1));
        // Each node's ref holds the id of the node after it.
        for (int i = 0; i < 2; i++)
            assertEquals(ll.getIdAt(i + 1), ll.getRefAt(i));
        // The last node has ref -1, and so does any position past the end.
        assertEquals(-1, ll.getRefAt(2));
        assertEquals(-1, ll.getRefAt(5));
        ll.append('\u00e9');                                 // above 127 each boxing gives another Character
        // The second boxed Character is still found, so the search matches equal values.
        assertEquals(3, ll.positionOf('\u00e9'));
    }

    @Test
    void doublyLinkedListRefsFollowTheNodesBothWays()
    {
        DoublyLinkedList<Character> dll = new DoublyLinkedList<>();
        for (char c : "abcd".toCharArray())
            dll.append(c);
        // After this insert and the two deletes the list is q b c.
        dll.insert(1, 'q');
        dll.deleteAt(0);
        dll.deleteAt(3);
        assertEquals(3, dll.size());
        // The head has no previous node, and the tail has no next node.
        assertEquals(-1, dll.getPrevRefAt(0));
        assertEquals(-1, dll.getRefAt(2));
        for (int i = 0; i < 2; i++)
        {
            // Each next ref and the following node's previous ref must point at each other.
            assertEquals(dll.getIdAt(i + 1), dll.getRefAt(i));
            assertEquals(dll.getIdAt(i), dll.getPrevRefAt(i + 1));
        }
        assertEquals('q', dll.getValueAt(0));
        dll.append('\u00e9');
        dll.remove('\u00e9');
        // remove finds a separately boxed equal Character, and the size returns to 3.
        assertEquals(3, dll.size());
    }
}
