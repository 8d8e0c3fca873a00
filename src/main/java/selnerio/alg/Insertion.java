/*
 * Insertion sort that draws each step: the prefix 0..i-1 is marked sorted, and the value at i is
 * moved left through it by pairwise swaps until the value before it is not larger.
 */
package selnerio.alg;

import selnerio.Utils;

public class Insertion extends Sort
{
    public Insertion()
    {
        super ( "Insertion Sort",
                "Algorithm:  assume first value is sorted\n" +
                "            check second value against first, swap if out of order\n" +
                "            next value get inserted into sorted portion of list, swapping until in right place\n" +
                "            repeat until sorted\n" +
                "\n" +
                "Builds Sorted List:  from left to right\n" +
                "\n" +
                "Motivation:  very fast for sorted or almost sorted lists\n" );
    }

    public void sort ( int[] list )
    {
        showSort ( list, Utils.range(0, 1) );

        for ( int i = 1;  i < list.length;  i++ )
        {
            int j = i - 1;      // Initial j is the last index of the sorted portion of list

            showSort ( list, Utils.range(0, i), new int[] {j, j + 1} );

            int x = list[i];    // Value to insert into sorted portion of list

            // x is read once before the loop, so each step compares list[j] with the value being
            // inserted. The j > -1 test stops at the front. For [2,5,3] at i = 2 the pair (1,2) is
            // swapped, then 2 > 3 fails and the loop stops.
            while ( j > -1 && list[j] > x )
            {
                showSwap ( list, Utils.range(0, i + 1), new int[] {j, j + 1} );
                j--;
            }
            // The prefix 0..i is now drawn as sorted.
            showSort ( list, Utils.range(0, i + 1) );
        }
    }
}
