/*
 * Checks that every sorting class leaves an int array in ascending order, compared against
 * Arrays.sort. For most classes it also checks that the printed frames end with the sorted list.
 * assertSorts runs one sort over copies of each input, restarting the captured output each time.
 * The last test calls the swap frame builder directly and checks both the caller's array and each
 * frame.
 */
package selnerio.alg;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import selnerio.Scripted;

import java.util.Arrays;
import java.util.function.Consumer;

import static org.junit.jupiter.api.Assertions.*;

/** Every algorithm ends with the array sorted, through its own frames. */
@ExtendWith(Scripted.class)
class SortTest
{
    /**
     * The inputs give duplicate 3s, a two-digit 12, an already sorted array with a duplicate, and
     * a single element.
     */
    private static final int[][] INPUTS = { { 3, 1, 12, 3, 0 }, { 1, 2, 2, 5 }, { 6 } };

    private static void assertSorts(String shownAs, Consumer<int[]> sort)
    {
        for (int[] input : INPUTS)
        {
            // The sorts work in place, so they get copies and the shared INPUTS stay unchanged for
            // the next algorithm.
            int[] list = input.clone();
            int[] expected = input.clone();
            Arrays.sort(expected);
            // Restarts capture, so printed() holds only this one sort's frames.
            Scripted.begin();
            sort.accept(list);
            assertArrayEquals(expected, list, Arrays.toString(input));
            if (shownAs != null)
            {
                // For example, "Bubble Sort: { 0, 1, 3, 3, 12 }": Arrays.toString gives "[0, 1, 3,
                // 3, 12]", and the brackets are stripped.
                String last = shownAs + ": { " + Arrays.toString(expected).replaceAll("[\\[\\]]", "") + " }";
                assertTrue(Scripted.printed().contains(last), last);
            }
        }
    }

    @Test
    void quadraticSorts()
    {
        assertSorts("Selection Sort", list -> new Selection().sort(list));
        assertSorts("Bubble Sort", list -> new Bubble().sort(list));
        assertSorts("Cocktail Sort", list -> new Cocktail().sort(list));
        assertSorts("Comb Sort", list -> new Comb().sort(list));
        assertSorts("Insertion Sort", list -> new Insertion().sort(list));
        assertSorts("Shell Sort", list -> new Shell().sort(list, new int[]{ 5, 3, 2, 1 }));
        assertSorts("Shell Sort", list -> new Shell().sort(list, new int[]{ 4, 2, 1 }));
    }

    @Test
    void linearithmicSorts()
    {
        // Quick labels its frames "List" rather than with the algorithm's name.
        assertSorts("List", list -> new Quick().sort(list));
        assertSorts("Merge Sort", list -> new Merge().sort(list));
    }

    @Test
    void linearSorts()
    {
        // A null label skips the printed check, and only the order of the array is tested.
        assertSorts(null, list -> new Counting().sort(list));
        assertSorts(null, list -> new Radix().sort(list));
        // Each input restarts capture, so this reads only the last run, Radix on { 6 }.
        assertTrue(Scripted.printed().contains("Bucket 9"));
    }

    @Test
    void theSwapFramesSwapTheCallersArray()
    {
        int[] list = { 5, 9, 1 };
        // Swaps positions 0 and 2 of list, the caller's own array.
        selnerio.ScreenPart swap = selnerio.Vis.sortSwapTele(list, "L", null, new int[]{ 0, 2 });
        assertArrayEquals(new int[]{ 1, 9, 5 }, list);
        assertEquals(3, swap.getNumFrames());
        assertEquals("L: { 5, 9, 1 }", selnerio.ProgramRun.text(swap.getFrame(0)));
        // The middle frame blanks both swapped places.
        assertEquals("L: {  , 9,   }", selnerio.ProgramRun.text(swap.getFrame(1)));
        assertEquals("L: { 1, 9, 5 }", selnerio.ProgramRun.text(swap.getFrame(2)));
    }
}
