/*
 * Selection sort: for each position i, a scan of the rest of the list finds the smallest value,
 * and that index is passed with i to showSwapTele. The prefix 0..i-1 is drawn as sorted
 * throughout.
 */
package selnerio.alg;

import selnerio.Utils;

public class Selection extends Sort
{
    public Selection()
    {
        super ( "Selection Sort",
                "Algorithm:  performs sequential search to find min value on unsorted part of list\n" +
                "            swaps min value with next location in sorted list\n" +
                "            repeat until sorted\n" +
                "\n" +
                "Builds Sorted List:  from left to right\n" +
                "\n" +
                "Motivation:  is basically just repeated sequential searches, swapping at end of each pass\n" );
    }

    public void sort ( int[] list )
    {
        showSort ( list );

        // length - 1 passes are enough, because the last value is in place once all the others
        // are.
        for ( int i = 0;  i < list.length - 1;  i++ )
        {
            int min = i;

            for ( int j = i + 1;  j < list.length;  j++ )
            {
                // Each comparison highlights the candidate j and the current minimum.
                showSort ( list, Utils.range(0, i), new int[] {j, min} );

                if ( list[j] < list[min] )
                {
                    min = j;
                }
            }

            // min is the first index of the smallest value in i..end, since only a strictly
            // smaller value replaces it. The pair is passed on even when min equals i; for [3,1,2]
            // at i = 0 the pair is (0,1).
            showSort ( list, Utils.range(0, i), new int[] {i, min} );
            showSwapTele ( list, Utils.range(0, i), new int[] {i, min} );

            showSort ( list, Utils.range(0, i + 1), null );
        }

        showSort ( list, Utils.range(0, list.length) );
    }
}
