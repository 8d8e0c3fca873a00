/*
 * Runs each linear structure and table screen of the demo in a child JVM, typing commands with
 * Enters between frames, and checks the last screen that shows an expected message. C325, C220 and
 * C13X pick which demo's screens open; a parameterized test also lets four C220 screens step on
 * auto with no input.
 */
package selnerio;

import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import static org.junit.jupiter.api.Assertions.*;
import static selnerio.ProgramRun.lastScreenWith;
import static selnerio.ProgramRun.run;
import static selnerio.ProgramRun.script;
import static selnerio.ProgramRun.text;

/** The linear structures and tables, run as a user would. */
class LinearJobsTest
{
    @Test
    void linkedList() throws Exception
    {
        // After prepend and insert(1,q) the list is z, q, a, b; removeat(3) drops b, and
        // getvalue(9) is out of bounds, so its screen shows the final list.
        String out = run(script("linkedlist", "append(a)", "append(b)", "prepend(z)", "insert(1,q)", "removeat(3)",
                                "getvalue(9)"), "C325");
        String screen = lastScreenWith(out, "Position out of bounds");
        assertTrue(screen.matches("(?s).*data +z.*data +q.*data +a.*"), screen);
        assertFalse(screen.contains("data  b"), screen);
        assertTrue(screen.contains("next -1"), screen);      // the new last node points nowhere
    }

    @Test
    void doublyLinkedList() throws Exception
    {
        String out = run(script("dll", "append(a)", "append(b)", "append(c)", "removeat(0)", "printbackwards()"), "C325");
        String screen = lastScreenWith(out, "null, c, b,");
        assertTrue(screen.matches("(?s).*data +b.*data +c.*"), screen);
        // Once a is removed, only b's prev and c's next are -1, so exactly two such links remain.
        assertEquals(2, MainTest.count(screen, "prev -1") + MainTest.count(screen, "next -1"), screen);
    }

    @Test
    void dictChaining() throws Exception
    {
        String out = run(script("dictchaining", "insert(go,fast)", "insert(data,struct)", "remove(go)",
                                "remove(nokey)", "keys()", "resize(3)"), "C325");
        // Removing a key that was never inserted must report that it was not found rather than
        // fail.
        assertTrue(text(out).contains("Key could not be found"));
        assertTrue(lastScreenWith(out, "\nKeys ").contains("[ data ]\n"));
        String screen = lastScreenWith(out, "[2]");
        // After resize(3) only buckets 0 to 2 are drawn, and the node removed earlier with go is
        // no longer shown as deleted.
        assertTrue(screen.contains("(data: struct)") && !screen.contains("<deleted>") && !screen.contains("[3]"), screen);
    }

    @Test
    void dictOpenAddress() throws Exception
    {
        String out = run(script("dictopenaddress", "insert(go,fast)", "insert(data,struct)", "delete(go)",
                                "containskey(nokey)", "resize(7)", "search(data)"), "C325");
        assertTrue(text(out).contains("Key 'nokey' is NOT contained in the dictionary"));
        assertTrue(text(out).contains("Saved entries"));
        String screen = lastScreenWith(out, "Value is struct");
        // resize(7) draws slots up to index 6, and data keeps its value after the move.
        assertTrue(screen.contains("|   6 |") && screen.contains("| data | struct |"), screen);
    }

    @Test
    void array() throws Exception
    {
        String out = run(script("array", "get(0)", "new(3)", "set(1,x)", "set(5,y)"), "C220");
        assertTrue(text(out).contains("Array hasn't been instantiated yet"));
        // new(3) makes three cells, so set(5,y) is refused and only x, at index 1, is drawn.
        assertTrue(lastScreenWith(out, "outside of the array bounds").contains("[   | x |   ]"));
    }

    @Test
    void list() throws Exception
    {
        String out = run(script("list", "add(a)", "add(c)", "insert(1,b)", "removeat(7)", "indexof(c)"), "C220");
        assertTrue(text(out).contains("Position out of bounds"));
        // insert(1,b) shifts c from position 1 to 2.
        assertTrue(lastScreenWith(out, "Value c was found at position 2").contains("[ a | b | c ]"));
    }

    @Test
    void stack() throws Exception
    {
        String out = run(script("stack", "pop()", "push(a)", "push(b)", "push(c)", "pop()", "peek()"), "C220");
        assertTrue(text(out).contains("Can't remove anything from an empty stack :("));
        String screen = lastScreenWith(out, "Top value of stack is b");
        // pop() removed c, so b is drawn directly above a and c is gone.
        assertTrue(screen.matches("(?s).*\\| b \\|\\s*\\n\\| a \\|.*") && !screen.contains("| c |"), screen);
    }

    @Test
    void queue() throws Exception
    {
        String out = run(script("queue", "dequeue()", "enqueue(a)", "enqueue(b)", "enqueue(c)", "dequeue()"), "C220");
        assertTrue(text(out).contains("Can't remove anything from an empty queue :("));
        // With a dequeued, b is now at the front and one of the three drawn slots is empty.
        assertTrue(lastScreenWith(out, "Front value of a was dequeue'd").contains("front [ b | c |   ] back"));
    }

    @Test
    void dictionary() throws Exception
    {
        String out = run(script("dictionary", "insert(a,1)", "insert(b,2)", "qp()", "values()"), "C13X");
        assertTrue(text(out).contains("Swapped collision resolution method Quadratic Probing"));
        assertTrue(lastScreenWith(out, "Values").contains("[ 1 | 2 ]"));
    }

    @ParameterizedTest
    @ValueSource(strings = { "list", "dictionary", "stack", "queue" })
    void screensRunByThemselvesOnAuto(String screen) throws Exception
    {
        String out = ProgramRun.onAuto(screen, 3500);
        String[] screens = ProgramRun.screens(out);
        // At least four screens in 3.5 seconds with no Enter typed means the frames advance on
        // their own.
        assertTrue(screens.length >= 4, text(out));
        // after the main menu; the random steps may repeat a screen (count() twice), but not all of them
        assertTrue(Arrays.stream(screens, 1, screens.length - 1).distinct().count() >= 2, text(out));
    }

    @Test
    void reverseWordShowsThePushesAndPopsSideBySide() throws Exception
    {
        // The word is pushed letter by letter as W, A, R and popped back in reverse as R, A, W,
        // and both are kept on one screen.
        String screen = lastScreenWith(run("reverseword\n\n", "C220"), "push(W)");
        assertTrue(screen.contains("push(W)   push(A)   push(R)"), screen);
        assertTrue(screen.matches("(?s).*pop\\(\\).*\\n *R +A +W.*"), screen);
        assertTrue(screen.contains("| R |"), screen);
    }
}
