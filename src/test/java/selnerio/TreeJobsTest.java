/*
 * Runs each tree and heap menu through a script of typed commands and checks what the run prints.
 * Each script reaches an empty case, a found and a not-found case, and the rebalancing or
 * splitting cases, so one run covers most branches of a menu. Substring checks read the plain text
 * from text. Checks on drawn shapes take the last screen that holds a phrase from lastScreenWith
 * and match it with a multi-line regular expression.
 */
package selnerio;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;
import static selnerio.ProgramRun.lastScreenWith;
import static selnerio.ProgramRun.run;
import static selnerio.ProgramRun.script;
import static selnerio.ProgramRun.text;

/** The trees and heaps, run as a user would. */
class TreeJobsTest
{
    @Test
    void bst() throws Exception
    {
        // min() runs first, on the empty tree. 50, 30, 70, 20, 40 then make 40 the right child of
        // 30, so search(40) succeeds and search(45) goes 50, 30, 40 and stops at 40's empty right
        // child.
        String out = run(script("bst", "min()", "insert(50)", "insert(30)", "insert(70)", "insert(20)", "insert(40)",
                                "search(40)", "search(45)", "inorder()", "delete(30)", "toArray()"), "C325");
        String all = text(out);
        assertTrue(all.contains("There's no min here"));
        assertTrue(all.contains("FOUND 40!"));
        assertTrue(all.contains("Found a null node, so 45 was not found :("));
        assertTrue(all.contains("Inorder Traversal (LNR): Final result\n20 30 40 50 70"), all);
        // After delete(30) the successor 40 takes 30's place and keeps 20 as its left child, so
        // the level-order array reads 50, 40, 70, 20.
        String screen = lastScreenWith(out, "To array: final result");
        assertTrue(screen.contains("[ 50 | 40 | 70 | 20 ]"), screen);
        // The regex checks the drawing row by row: 50 between underscores, then a slash and a
        // backslash, then 40 and 70.
        assertTrue(screen.matches("(?s)\\s*_+50_+\\s*\\n\\s*/\\s+\\\\\\s*\\n\\s*_*40\\s+70.*"), screen);
    }

    @Test
    void splay() throws Exception
    {
        String out = run(script("splay", "insert(50)", "insert(30)", "insert(70)", "insert(20)", "search(20)",
                                "search(99)"), "C325");
        assertTrue(text(out).contains("Case 2a: Zig Zig"));
        assertTrue(text(out).contains("No node to splay"));
        // search(99) has no node to splay, so the last operations screen still starts with 20,
        // which search(20) brought to the root.
        String screen = lastScreenWith(out, "Splay Tree operations");
        assertTrue(screen.trim().startsWith("20"), screen);
    }

    @Test
    void avlRotatesInEachCaseAndDeletes() throws Exception
    {
        // Traced with standard AVL insertion: 30 gives left-left at 50, 70 right-right at 50, 25
        // left-right at 30, and 75 right-left at 70. Before the deletes the tree is 40 over 25
        // (20, 30) and 60 (50, 75 (70, 80)).
        String out = run(script("avl", "insert(50)", "insert(40)", "insert(30)", "insert(60)", "insert(70)",
                                "insert(20)", "insert(25)", "insert(80)", "insert(75)", "delete(99)", "delete(40)",
                                "search(75)", "max()"), "C325");
        String all = text(out);
        for (String rotation : new String[]{ "Left Left case", "Right Right case", "Left Right case", "Right Left case" })
            assertTrue(all.contains(rotation), rotation);
        assertTrue(all.contains("99 isn't in tree"));
        // 40 has two children, so its value is overwritten by 50, the smallest value in its right
        // subtree.
        assertTrue(all.contains("Found 40. Overwriting it with its successor 50"));
        assertTrue(all.contains("FOUND 75!") && all.contains("Found max of 80"));
        String screen = lastScreenWith(out, "AVL Tree operations");
        assertTrue(screen.trim().startsWith("50") && !screen.contains("40"), screen);
        // With leaves at height 0, root 50 has 25 (height 1) on the left and 75 (height 2) on the
        // right. That gives h3 bf1, with bf taken as right minus left. 75 has 60 (height 1) on the
        // left and 80 on the right, giving h2 bf-1.
        assertTrue(screen.contains("h3 bf1") && screen.contains("h2 bf-1"), screen);   // 60 rotated under 75
    }

    @Test
    void minHeap() throws Exception
    {
        String out = run(script("minheap", "extractMin()", "insert(5)", "insert(3)", "insert(8)", "insert(1)",
                                "extractMin()", "findMin()"), "C220");
        // The first extractMin() meets an empty heap and prints -1.
        assertTrue(text(out).contains("Min extracted is -1"));
        assertTrue(text(out).contains("Min extracted is 1"));
        // Inserting 5, 3, 8, 1 gives [1, 3, 8, 5]. Extracting moves 5 to the root and sifts it
        // below 3, leaving [3, 5, 8].
        assertTrue(lastScreenWith(out, "Min is 3").contains("[ 3 | 5 | 8 ]"));
    }

    @Test
    void maxHeap() throws Exception
    {
        String out = run(script("maxheap", "insert(5)", "insert(3)", "insert(8)", "insert(1)", "extractMax()",
                                "findMax()", "isEmpty()"), "C220");
        assertTrue(text(out).contains("Max extracted is 8"));
        // Inserting 5, 3, 8, 1 gives [8, 3, 5, 1]. Extracting moves 1 to the root, and it swaps
        // with the larger child 5, leaving [5, 3, 1].
        assertTrue(lastScreenWith(out, "Max is 5").contains("[ 5 | 3 | 1 ]"));
        assertTrue(text(out).contains("Heap is not empty"));
    }

    @Test
    void bstRunsByItselfOnAuto() throws Exception
    {
        // No script is given here. The test needs only five or more screens, with an insert
        // already on the second.
        String out = ProgramRun.onAuto("bst", 4000);
        String[] screens = ProgramRun.screens(out);
        assertTrue(screens.length >= 5, text(out));
        assertTrue(screens[1].contains("Inserting value 5"), text(out));     // it never shows an empty tree
    }

    @Test
    void rbt() throws Exception
    {
        // min() on the empty tree comes first. 30 makes a straight right line from 10, and 15
        // finds a red parent 10 with a red uncle 30. The seven distinct inserts set the expected
        // size.
        String out = run(script("rbt", "min()", "insert(10)", "insert(20)", "insert(30)", "insert(15)", "insert(25)",
                                "insert(5)", "insert(1)", "search(15)", "search(99)", "min()", "max()", "size()"), "C325");
        String all = text(out);
        assertTrue(all.contains("There's no min here"));
        for (String step : new String[]{ "right right case", "violation (case 1): red uncle - recolor",
                                         "FOUND 15!", "99 was not found", "Found min of 1", "Found max of 30",
                                         "The number of nodes in the tree is 7" })
            assertTrue(all.contains(step), step);
        String screen = lastScreenWith(out, "The number of nodes in the tree is 7");
        // The root 20 stands alone on the first line, and the drawing names both colours.
        assertTrue(screen.matches("(?s)\\s*20 *\\n.*") && screen.contains("black") && screen.contains("red"), screen);
    }

    @Test
    void twoThreeTree() throws Exception
    {
        // search(5) runs on the empty tree. Inserting 10 to 70 splits the root at 30, again at 50,
        // and at 70 the split climbs to give root 40.
        String out = run(script("23tree", "search(5)", "insert(10)", "insert(20)", "insert(30)", "insert(40)",
                                "insert(50)", "insert(60)", "insert(70)", "search(50)", "search(55)"), "C325");
        String all = text(out);
        assertTrue(all.contains("I could search this tree, but that would be pointless"));
        assertTrue(all.contains("The root split, so 20 is the new root"));
        assertTrue(all.contains("FOUND 50!") && all.contains("55 was not found"));
        String screen = lastScreenWith(out, "2-3 Tree operations");
        // Expected shape: 40 on top, then 20 and 60, then leaves 10, 30, 50, 70, one key per node.
        assertTrue(screen.matches("(?s)\\s*\\[40\\].*\\n\\s*\\[20\\]\\s+\\[60\\].*\\n\\[10\\]\\s+\\[30\\]\\s+\\[50\\]\\s+\\[70\\].*"), screen);
    }
}
