/*
 * Top-down merge sort: mergeSort splits the index range at its midpoint and recurses, and merge
 * copies both halves out and writes them back in order. While a merge runs, showHalves draws the
 * two copies in screen parts 1 and 2, and showSort marks the filled prefix and the next slot. Both
 * parts are cleared after each merge, and the description sits in part 3.
 */
package selnerio.alg;

import selnerio.Utils;
import selnerio.Vis;

import java.util.Arrays;

public class Merge extends Sort
{
    private static final int SP_1 = 1;
    private static final int SP_2 = 2;
    private static final int SP_3 = 3;

    public Merge()
    {
        super ( "Merge Sort",
                "Algorithm:  split the list into two halves\n" +
                "            sort each half (recursively)\n" +
                "            merge the sorted halves: repeatedly take the smaller of the two front values\n" +
                "\n" +
                "Builds Sorted List:  sorted runs that double in length\n" +
                "\n" +
                "Motivation:  merging two sorted lists takes one pass, so n log n in every case\n",
                SP_3 );
    }

    public void sort ( int[] list )
    {
        showSort ( list );
        // For an empty list last is -1, so mergeSort returns at once.
        mergeSort ( list, 0, list.length - 1 );
        showSort ( list, Utils.range(0, list.length) );
    }

    private void mergeSort ( int[] list, int first, int last )
    {
        // A range of one element, or none, is already sorted.
        if ( first >= last )
            return;

        // mid rounds down, so the left half gets the extra element; first 0 and last 4 give halves
        // 0..2 and 3..4.
        int mid = (first + last) / 2;
        mergeSort ( list, first, mid );
        mergeSort ( list, mid + 1, last );
        merge ( list, first, mid, last );
    }

    // Merge the sorted halves list[first..mid] and list[mid+1..last]
    //
    private void merge ( int[] list, int first, int mid, int last )
    {
        // The halves are copied because writing list[k] would otherwise overwrite values not yet
        // taken.
        int[] left = Arrays.copyOfRange ( list, first, mid + 1 );
        int[] right = Arrays.copyOfRange ( list, mid + 1, last + 1 );
        int i = 0;
        int j = 0;
        int k = first;

        while ( i < left.length || j < right.length )
        {
            // Visualization: the fronts of the halves are compared, position k is filled next
            showHalves ( left, right, i, j );
            showSort ( list, Utils.range(first, k), new int[] {k} );

            // Left is taken when right is used up, or when both have values and left's front is <=
            // right's; using <= keeps equal values in their original order. For left [1,4] and
            // right [2,3] the writes are 1, 2, 3, 4.
            if ( j >= right.length || (i < left.length && left[i] <= right[j]) )
                list[k++] = left[i++];
            else
                list[k++] = right[j++];
        }

        showHalves ( left, right, i, j );
        showSort ( list, Utils.range(first, last + 1) );
        // The half views are cleared so that the next merge starts with empty panels.
        Vis.set ( SP_1, null );
        Vis.set ( SP_2, null );
    }

    /**
     * In each half, the entries already taken are marked, and the front value still waiting is
     * highlighted.
     */
    private void showHalves ( int[] left, int[] right, int i, int j )
    {
        Vis.set ( SP_1, Vis.sort(left, "Left half ", Utils.range(0, i), new int[] {i}) );
        Vis.set ( SP_2, Vis.sort(right, "Right half", Utils.range(0, j), new int[] {j}) );
    }
}
