/*
 * Quicksort with the first element of each range as pivot, drawing every scan step. Its overrides
 * of showSort and showSwapTele draw into screen part 1; part 0 holds a title, and part 2 holds a
 * row of L, R and P markers built by setLRP. The list sorted collects the final index of each
 * placed pivot or single element and is passed as marks on every draw, so settled slots stay
 * highlighted; it plays no part in the ordering.
 */
package selnerio.alg;

import selnerio.Color;
import selnerio.Utils;
import selnerio.Vis;

import java.util.ArrayList;

public class Quick extends Sort
{
    private static final int SP_0 = 0;
    private static final int SP_1 = 1;
    private static final int SP_2 = 2;

    public Quick()
    {
        super ( "Quick Sort", "" );
    }

//--------------------------------------------------------------------------------------------------------------
    @Override
    protected void showSort ( int[] list, String listName, int[] marks, int[] compared )
    {
        // Unlike the base version, this draws into screen part 1, and the shorter showSort
        // overloads reach it too.
        Vis.set ( SP_1, Vis.sort(list, listName, marks, compared) );
        Vis.display();
    }

    @Override
    protected void showSwapTele ( int[] list, String listName, int[] marks, int[] swpTele )
    {
        Vis.set ( SP_1, Vis.sortSwapTele(list, listName, marks, swpTele) );
        Vis.display();
    }

    //--------------------------------------------------------------------------------------------------------------
    private void setNull ( int sp )
    {
        Vis.set ( sp, null );
    }

    private void setLbl ( int sp, String label )
    {
        Vis.set ( sp, Vis.label(label) );
    }

//--------------------------------------------------------------------------------------------------------------
    public void sort ( int[] list )
    {
        setLbl ( SP_0, "Quick sort" );
        showSort ( list, "List" );
        // sorted starts empty and gains one index per settled position.
        quicksort ( list, new ArrayList<>(), 0, list.length - 1 );
    }

//--------------------------------------------------------------------------------------------------------------
    private void quicksort ( int[] data, ArrayList<Integer> sorted, int first, int last )
    {
        if ( first < last )
        {
            // partition returns the pivot's final index, so it is recorded and the two sides are
            // sorted without it.
            int pivot = partition ( data, sorted, first, last );
            sorted.add ( pivot );

            // The marker row is cleared, since the scan that used it is over.
            setNull ( SP_2 );
            showSort ( data, "List", Utils.alToInts(sorted) );

            quicksort ( data, sorted, first,     pivot - 1 );
            quicksort ( data, sorted, pivot + 1, last      );
        }
        else if ( first == last )
        {
            // A one-element range is already in place, so only its index is recorded; an empty
            // range (first > last) adds nothing.
            sorted.add ( first );

            setNull ( SP_2 );
            showSort ( data, "List", Utils.alToInts(sorted) );
        }
    }

//--------------------------------------------------------------------------------------------------------------
    private void setLRP ( int[] data, String listName, int left, int right, int pivot )
    {
        // For each index the row adds the value's digit count minus one in spaces, then a magenta
        // L, R and/or P if left, right or pivot is at that index, then fills out to three columns.
        // It begins with listName.length() + 4 spaces; for "List" that is 8.
        int decimalPlaces = 0;
        String lrp = Utils.strRepeat ( " ", listName.length() + 4 );

        for ( int p = 0;  p < data.length;  p++ )
        {
            int val = data[p];
            String valStr = "" + val;
            decimalPlaces = valStr.length();        // Digits in the current value

            lrp = lrp + Utils.strRepeat ( " ", decimalPlaces - 1 );

            String mark;

            int found = 0;
            if ( p == left )
            {
                mark = Color.get ( "L", Color.FG_MAGENTA );
                lrp = lrp + mark;
                found++;
            }
            if ( p == right )
            {
                mark = Color.get ( "R", Color.FG_MAGENTA );
                lrp = lrp + mark;
                found++;
            }
            if ( p == pivot )
            {
                mark = Color.get ( "P", Color.FG_MAGENTA );
                lrp = lrp + mark;
                found++;
            }

            // found counts the letters written, so each index takes the same width after its
            // padding, whether it has no markers or up to three.
            lrp = lrp + Utils.strRepeat ( " ", 3 - found );
        }

        setLbl ( SP_2, lrp );
    }

//--------------------------------------------------------------------------------------------------------------
    // Parameter "sorted" is used exclusively for display purposes
    //
    private int partition ( int[] data, ArrayList<Integer> sorted, int first, int last )
    {
        // The pivot value stays at first during the scans: left starts at first + 1, and an
        // exchange needs left < right, so neither index of that pair is first.
        int pivot = first;
        int left = first + 1;
        int right = last;

        while ( true )
        {
            // Scan for an element not smaller than the pivot
            //
            setLRP ( data, "List", left, right, pivot );
            int[] found = new int[] {pivot, left, right};
            showSort ( data, "List", Utils.alToInts(sorted), found );
            // left stops at the first value that is not below the pivot value.
            while ( left < data.length  &&  data[left] < data[pivot] )
            {
                left++;
                setLRP ( data, "List", left, right, pivot );
                found = new int[] {pivot, left, right};
                showSort ( data, "List", Utils.alToInts(sorted), found );
            }


            // Scan for an element not larger than the pivot
            //
            while ( right >= 0  &&  data[right] > data[pivot] )
            {
                // right stops at a value not above the pivot value, at the pivot's own slot at the
                // latest, since data[pivot] is not greater than itself.
                right--;
                setLRP ( data, "List", left, right, pivot );
                found = new int[] {pivot, left, right};
                showSort ( data, "List", Utils.alToInts(sorted), found );
            }

            // Once the scans meet or cross, right holds a value not above the pivot, so the pivot
            // is placed there and right is returned. For [5,3,8,1], the scans stop at 2 and 3;
            // after exchanging those, they stop at 3 and 2, the pivot goes to index 2, and 2 is
            // returned.
            if ( left >= right )
            {
                // Put the pivot element in its place
                //
                found = new int[] {pivot, right};
                showSwapTele ( data, "List", Utils.alToInts(sorted), found );
                return right;
            }

            // Swap the two elements
            //
            setLRP ( data, "List", left, right, pivot );
            // Both scans stopped on values on the wrong side, so that pair is exchanged and both
            // indices step inward.
            showSwapTele ( data, "List", Utils.alToInts(sorted), new int[] {left, right} );
            left++;
            right--;
            setLRP ( data, "List", left, right, pivot );
            found = new int[] {pivot, left, right};
            showSort ( data, "List", Utils.alToInts(sorted), found );
        }
    }
}
