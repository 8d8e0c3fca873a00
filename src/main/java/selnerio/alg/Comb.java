/*
 * Comb sort: bubble-style passes compare values a gap apart, with the gap shrinking by a factor of
 * 1.3 each pass. The current gap is shown as a label in screen part 2. Once the gap reaches 1,
 * passes repeat until one makes no swap.
 */
package selnerio.alg;

import selnerio.Utils;
import selnerio.Vis;

public class Comb extends Sort
{
    private static final int SP_2 = 2;

    public Comb()
    {
        super ( "Comb Sort",
                "Algorithm:  examine two values a gap apart\n" +
                "            if values are out of order\n" +
                "                swap values\n" +
                "            shrink the gap (divide by 1.3) after each pass\n" +
                "            once the gap is 1, repeat until no swaps are made\n" +
                "\n" +
                "Builds Sorted List:  only during the last passes (when gap is 1)\n" +
                "\n" +
                "Motivation:  bubble sort that moves small values at the end (turtles) forward quickly\n" );
    }

    public void sort ( int[] list )
    {
        // gap starts at the length and swpd at true, so the loop body runs at least once. An empty
        // list gets gap 1, finds no pairs and exits.
        int gap = list.length;
        boolean swpd = true;

        // The loop continues while the gap can still shrink or the last pass swapped; at gap 1
        // only a swap-free pass ends it.
        while ( gap > 1 || swpd )
        {
            // Division by 1.3 is truncated and floored at 1; for length 10 the gaps are 7, 5, 3,
            // 2, 1.
            gap = Math.max ( 1, (int) (gap / 1.3) );
            Vis.set ( SP_2, Vis.label("Gap = " + gap) );
            showSort ( list );

            swpd = false;
            for ( int j = gap;  j < list.length;  j++ )
            {
                // The cast selects the int[] marks overload, since a bare null would also match
                // the String listName overload.
                showSort ( list, (int[]) null, new int[] {j - gap, j} );
                if ( list[j - gap] > list[j] )
                {
                    // Adjacent pairs are drawn with showSwap, and pairs further apart with
                    // showSwapTele.
                    if ( gap == 1 )     showSwap ( list, null, new int[] {j - 1, j} );
                    else                showSwapTele ( list, null, new int[] {j - gap, j} );
                    swpd = true;
                }
            }
        }

        // The gap label is cleared once the loop ends.
        Vis.set ( SP_2, null );
        showSort ( list, Utils.range(0, list.length) );
    }
}
