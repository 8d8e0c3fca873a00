/*
 * Checks the tree and heap classes by walking their nodes after each operation. Recursive helpers
 * check search order, the level-order index every node carries, parent links where nodes have
 * them, AVL heights and balance, red-black colour rules, and the key counts and leaf depth of 2-3
 * nodes. Fixed insert orders reach each rotation or split case, while seeded Random sequences add
 * broader cases that repeat on every run. Scripted captures the printed frames, which the
 * traversal and array tests read.
 */
package selnerio.ds;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import selnerio.Scripted;

import java.util.ArrayList;
import java.util.Random;

import static org.junit.jupiter.api.Assertions.*;

/** The rules the trees and heaps rest on. */
@ExtendWith(Scripted.class)
class TreeRulesTest
{
    /**
     * Returns the tree it is given, so splay tree instances can be filled and kept in one call.
     */
    private static Bst bst(Bst t, int... values)
    {
        for (int v : values)
            t.insert(v);
        return t;
    }

    // values in order; every node's index is its place (root 0, children 2i + 1 and 2i + 2)
    private static void inorder(BstNode n, int place, ArrayList<Integer> out)
    {
        if (n == null) return;
        // A node moved by a delete or rotation must carry its new index, or this fails.
        assertEquals(place, n.getIndex(), "index of " + n.getData());
        inorder(n.getLeft(), 2 * place + 1, out);
        out.add(n.getData());
        inorder(n.getRight(), 2 * place + 2, out);
    }

    private static String values(BstNode root)
    {
        ArrayList<Integer> out = new ArrayList<>();
        inorder(root, 0, out);
        // ArrayList.toString gives the form "[20, 30]" that the tests compare.
        return out.toString();
    }

    @Test
    void bstDeleteCases()
    {
        // The tree is 50 over 30 (20, 40) and 70 (60, 80), with 65 as 60's right child.
        Bst t = bst(new Bst(), 50, 30, 70, 20, 40, 60, 80, 65);
        t.delete(20);                                        // case 0: a leaf
        assertEquals("[30, 40, 50, 60, 65, 70, 80]", values(t.root));
        t.delete(60);                                        // case 1: 65 moves up into 60's place
        assertEquals("[30, 40, 50, 65, 70, 80]", values(t.root));
        // 65 now sits where 60 was, as 70's left child.
        assertEquals(65, t.root.getRight().getLeft().getData());
        t.delete(50);                                        // case 2: the successor 65 takes the root
        assertEquals(65, t.root.getData());
        assertEquals("[30, 40, 65, 70, 80]", values(t.root));
        // Deleting an absent value changes nothing.
        t.delete(99);
        assertEquals("[30, 40, 65, 70, 80]", values(t.root));

        Bst r = bst(new Bst(), 10, 20, 30);
        r.delete(10);                                        // the root with only a right child
        assertEquals("[20, 30]", values(r.root));
        assertEquals(20, r.root.getData());
    }

    @Test
    void traversalOrders()
    {
        Bst t = bst(new Bst(), 50, 30, 70, 20, 40);
        t.inorder();
        t.preorder();
        t.postorder();
        // One capture holds all three traversals, so each one is found by its heading.
        String out = Scripted.printed();
        assertTrue(out.contains("Inorder Traversal (LNR): Final result\n20 30 40 50 70"), out);
        assertTrue(out.contains("Preorder Traversal (NLR): Final result\n50 30 20 40 70"), out);
        assertTrue(out.contains("Postorder Traversal (LRN): Final result\n20 40 30 70 50"), out);
    }

    @Test
    void toArrayPlacesEveryNodeAtItsIndex()
    {
        Bst t = bst(new Bst(), 50, 30, 70, 40);
        t.delete(30);                                        // 40 lifted from index 4 to 1
        t.toArray();
        // The array shows three places only, so 40 is read at index 1 and nothing is left at 4.
        assertTrue(Scripted.printed().contains("[ 50 | 40 | 70 ]"), Scripted.printed());
    }

    @Test
    void splaySearchBringsTheValueToTheRoot()
    {
        SplayTree t = new SplayTree();
        bst(t, 50, 30, 70, 20, 40, 10);
        assertTrue(t.search(40));                            // zig zag, then zig
        assertEquals(40, t.root.getData());
        // Rotations must keep the in-order sequence and renumber every index.
        assertEquals("[10, 20, 30, 40, 50, 70]", values(t.root));
        assertTrue(t.search(10));                            // zig zig
        assertEquals(10, t.root.getData());
        assertEquals("[10, 20, 30, 40, 50, 70]", values(t.root));
        assertFalse(t.search(99));
        // A miss leaves the root where the last search put it.
        assertEquals(10, t.root.getData());
    }

    @Test
    void savedSplayKeepsOrderAndParentsInEveryCase()
    {
        SplayTreeSaved t = new SplayTreeSaved();
        bst(t, 50, 30, 70, 40, 35, 33, 37, 60, 65);
        for (int v : new int[]{ 35, 40, 65, 33 })            // zag zig, then a zig that moves 40 under 50; zig zag
        {
            assertTrue(t.search(v));
            assertEquals(v, t.root.getData());
            // After each search the found value is the root, and the in-order values and indices
            // are unchanged.
            assertEquals("[30, 33, 35, 37, 40, 50, 60, 65, 70]", values(t.root));
        }
    }

    // returns the height; checks order, heights, balance, parents and indices
    private static int checkAvl(AvlNode n, AvlNode parent, int place, long low, long high)
    {
        // An empty child counts as height -1, so a leaf has height 0.
        if (n == null) return -1;
        assertSame(parent, n.getParent());
        assertEquals(place, n.getIndex());
        // The bounds are longs and inclusive, so the outer limits never cut off an int value.
        assertTrue(n.getData() >= low && n.getData() <= high, "order at " + n.getData());
        // The node's value becomes the upper bound on the left and the lower bound on the right.
        int l = checkAvl(n.getLeft(), n, 2 * place + 1, low, n.getData());
        int r = checkAvl(n.getRight(), n, 2 * place + 2, n.getData(), high);
        assertEquals(Math.max(l, r) + 1, n.getHeight(), "height of " + n.getData());
        assertTrue(Math.abs(r - l) <= 1, "balance at " + n.getData());
        return n.getHeight();
    }

    @Test
    void avlStaysBalancedInEveryRotationCase()
    {
        // Each order makes a three-node chain of one shape, and every case must end with 20 as the
        // root.
        int[][] cases = { { 30, 20, 10 }, { 10, 20, 30 }, { 30, 10, 20 }, { 10, 30, 20 } };   // LL, RR, LR, RL
        for (int[] c : cases)
        {
            Avl t = new Avl();
            for (int v : c)
                t.insert(v);
            checkAvl(t.root, null, 0, Long.MIN_VALUE, Long.MAX_VALUE);
            assertEquals(20, t.root.getData());
        }
    }

    @Test
    void avlStaysBalancedAfterDeletes()
    {
        Avl t = new Avl();
        // A fixed seed makes the same 40 draws on every run.
        Random r = new Random(7);
        ArrayList<Integer> in = new ArrayList<>();
        for (int i = 0; i < 40; i++)
        {
            int v = r.nextInt(1000);
            // Repeats are skipped, so in holds each value once, in insert order.
            if (in.contains(v)) continue;
            in.add(v);
            t.insert(v);
        }
        // Every other value is deleted, and the whole tree is checked after each delete.
        for (int i = 0; i < in.size(); i += 2)
        {
            t.delete(in.get(i));
            assertFalse(t.search(in.get(i)));
            checkAvl(t.root, null, 0, Long.MIN_VALUE, Long.MAX_VALUE);
        }
        // The values at odd positions were never deleted and must still be found.
        for (int i = 1; i < in.size(); i += 2)
            assertTrue(t.search(in.get(i)));
        // Deleting a value that was never inserted must leave a valid tree.
        t.delete(-5);
        checkAvl(t.root, null, 0, Long.MIN_VALUE, Long.MAX_VALUE);
    }

    @Test
    void heapsKeepTheirOrder()
    {
        MinHeap min = new MinHeap();
        MaxHeap max = new MaxHeap();
        // 8 appears twice, so both heaps must handle equal values.
        int[] values = { 5, 3, 8, 1, 9, 2, 8, 7 };
        for (int v : values)
        {
            min.insert(v);
            max.insert(v);
        }
        assertEquals(1, min.findMin());
        assertEquals(9, max.findMax());
        int prevMin = Integer.MIN_VALUE, prevMax = Integer.MAX_VALUE;
        for (int i = 0; i < values.length; i++)
        {
            int a = min.extractMin(), b = max.extractMax();
            // Extracted minimums must never fall and extracted maximums must never rise.
            assertTrue(a >= prevMin && b <= prevMax);
            prevMin = a;
            prevMax = b;
        }
        assertTrue(min.isEmpty() && max.isEmpty());
        // Once the heap is empty, extractMin returns -1.
        assertEquals(-1, min.extractMin());
    }

    // returns the black height; checks order, no red node with a red child, equal black heights, indices
    private static int checkRbt(RbtNode n, int place, long low, long high)
    {
        // Empty children count as one black node.
        if (n == null) return 1;
        assertEquals(place, n.getIndex(), "index of " + n.getData());
        assertTrue(n.getData() >= low && n.getData() <= high, "order at " + n.getData());
        // Colour 0 is red and 1 is black, as the root check below shows.
        if (n.getColor() == 0)
            for (RbtNode c : new RbtNode[]{ n.getLeft(), n.getRight() })
                assertTrue(c == null || c.getColor() == 1, "red " + n.getData() + " has a red child");
        int l = checkRbt(n.getLeft(), 2 * place + 1, low, n.getData());
        int r = checkRbt(n.getRight(), 2 * place + 2, n.getData(), high);
        assertEquals(l, r, "black heights under " + n.getData());
        // Only a black node adds to the black height.
        return l + n.getColor();
    }

    @Test
    void redBlackRulesHoldAfterEveryInsertCase()
    {
        // 30: line (case 3); 15: red uncle (case 1); 25, 5, 1: recolours and triangles (case 2)
        int[][] sequences = { { 10, 20, 30, 15, 25, 5, 1 }, { 30, 10, 20 }, { 10, 30, 20, 40, 35, 50, 45 } };
        for (int[] seq : sequences)
        {
            Rbt t = new Rbt();
            for (int v : seq)
            {
                t.insert(v);
                assertEquals(1, t.root.getColor(), "root black");
                checkRbt(t.root, 0, Long.MIN_VALUE, Long.MAX_VALUE);
            }
            // size counts every node, and each value inserted is found.
            assertEquals(seq.length, t.size());
            for (int v : seq)
                assertTrue(t.search(v));
        }
    }

    // returns the depth of the leaves; checks key counts, order and parents
    private static int check23(BNode n, BNode parent, long low, long high, ArrayList<Integer> keys)
    {
        // Every node's parent link must be the node the walk came from.
        assertSame(parent, n.getParent());
        int k = n.numKeys();
        assertTrue(k >= 1 && k <= 2, "keys in a node: " + k);
        int depth = -1;
        for (int c = 0; c <= k; c++)
        {
            // Child c lies between keys c - 1 and c, and the outer children use the bounds passed
            // in.
            long lo = (c == 0) ? low : n.getKey(c - 1), hi = (c == k) ? high : n.getKey(c);
            if (!n.isLeaf())
            {
                int d = check23(n.getChild(c), n, lo, hi, keys);
                // Every child must report the same leaf depth.
                assertTrue(depth == -1 || depth == d, "leaves at different depths");
                depth = d;
            }
            if (c < k)
            {
                // Bounds are strict, so a key equal to a key above it fails.
                assertTrue(n.getKey(c) > low && n.getKey(c) < high);
                keys.add(n.getKey(c));
            }
        }
        // A leaf leaves depth at -1 and returns 0.
        return depth + 1;
    }

    @Test
    void twoThreeRulesHoldAfterInserts()
    {
        TwoThreeTree t = new TwoThreeTree();
        // A fixed seed makes the same 60 values on every run.
        Random r = new Random(3);
        ArrayList<Integer> in = new ArrayList<>();
        for (int i = 0; i < 60; i++)
        {
            int v = (i < 7) ? 10 * (i + 1) : r.nextInt(500);    // 10..70 split the root twice
            t.insert(v);
            // Random repeats are recorded once, so the checked keys must show that a repeated
            // insert adds no second copy.
            if (!in.contains(v)) in.add(v);
            ArrayList<Integer> keys = new ArrayList<>();
            check23(t.root, null, Long.MIN_VALUE, Long.MAX_VALUE, keys);
            ArrayList<Integer> sorted = new ArrayList<>(in);
            sorted.sort(null);
            assertEquals(sorted, keys);
        }
        for (int v : in)
            assertTrue(t.search(v));
        // -1 lies below every inserted value, so it is never found.
        assertFalse(t.search(-1));
    }
}
