/*
 * Bubble sort that draws every step: each pass compares adjacent pairs from the left, hands
 * out-of-order pairs to showSwap, and marks the settled tail as sorted. The run ends early once a
 * pass finds no out-of-order pair.
 */
package selnerio.alg;

import selnerio.Utils;

public class Bubble extends Sort
{
    public Bubble()
    {
        super ( "Bubble Sort",
                "Algorithm:  examine next two values\n" +
                "            if values are out of order\n" +
                "                swap values\n" +
                "            repeat until sorted\n" +
                "\n" +
                "Builds Sorted List:  from right to left\n" +
                "\n" +
                "Motivation:  larger values bubble to the end\n" );
    }

    public void sort ( int[] list )
    {
        // Before pass p, the last p slots hold the largest values, so range(length - pass, length)
        // marks them as sorted. At most length - 1 passes are needed.
        for ( int pass = 0;  pass < list.length - 1;  pass++ )
        {
            showSort ( list, Utils.range(list.length - pass, list.length) );
            boolean swpd = false;
            // j stops before length - pass, so settled slots are not compared again; for length 5
            // and pass 1 the pairs are (0,1), (1,2) and (2,3).
            for ( int j = 1;  j < list.length - pass;  j++ )
            {
                showSort ( list, Utils.range(list.length - pass, list.length), new int[] {j - 1, j} );
                if ( list[j - 1] > list[j] )
                {
                    showSwap ( list, Utils.range(list.length - pass, list.length), new int[] {j - 1, j} );
                    swpd = true;
                }
            }
            // A pass with no out-of-order pair means the list is already in order, so the
            // remaining passes are skipped.
            if ( swpd == false )
            {
                setResult ( "No swaps made during pass. Early exit!" );
                break;
            }
        }
        showSort ( list, Utils.range(0, list.length) );
    }
}
