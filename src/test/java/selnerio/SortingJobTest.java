package selnerio;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;
import static selnerio.ProgramRun.lastScreenWith;
import static selnerio.ProgramRun.run;
import static selnerio.ProgramRun.script;
import static selnerio.ProgramRun.text;

/** The sorting menu, run as a user would. */
class SortingJobTest
{
    @Test
    void sortingMenu() throws Exception
    {
        // a non-number counts as no argument: the list is kept, the default gaps are used, the size is random
        String out = run(script("sorting", "setList(5,3,9,1)", "setList()", "setList(3,x)", "bubble()", "comb()",
                                "merge()", "radix()", "shell(2,y)", "newList(abc)", "newList(8)", "back"), "C325");
        String all = text(out);
        assertTrue(all.contains("Bubble Sort: { 1, 3, 5, 9 }"));
        assertTrue(all.contains("Comb Sort: { 1, 3, 5, 9 }") && all.contains("Gap = 1"));
        assertTrue(all.contains("Merge Sort: { 1, 3, 5, 9 }") && all.contains("Right half: { 1, 9 }"));
        // The heading may be padded with spaces; the next line must hold the four values in order.
        assertTrue(all.matches("(?s).*Sorted list *\\n\\[ 1 \\| 3 \\| 5 \\| 9 \\].*"), all);
        assertTrue(all.matches("(?s).*Given list *\\n\\[ 5 \\| 3 \\| 9 \\| 1 \\].*"));   // setList() kept it
        assertTrue(all.contains("Gap Sequence = {5, 3, 2, 1}"));
        String list = lastScreenWith(out, "List to sort").split("\n")[1];
        // Eight values are separated by seven bars.
        assertEquals(7, MainTest.count(list, "|"), list);                            // newList(8)
        // After back, the output ends at a prompt whose text ends with a question mark.
        assertTrue(all.trim().endsWith("?"));
        // Back returns to a menu that lists Sorting.
        assertTrue(lastScreenWith(out, "Choose an option").contains("Sorting"));
    }
}
