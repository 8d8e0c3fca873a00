/*
 * LSD radix sort on ten decimal buckets: for each digit from the ones place up, values are
 * distributed in list order into the bucket of that digit, then collected back starting with
 * bucket 0. showList draws the list in screen part 0, and showBuckets stacks the ten buckets in
 * part 1; each step is followed by Vis.display. Values must be non-negative, since a negative
 * value gives a negative digit, which is not a bucket index.
 */
package selnerio.alg;

import selnerio.ScreenPart;
import selnerio.Utils;
import selnerio.Vis;

import java.util.ArrayList;

public class Radix extends Sort
{
    private static final int SP_0 = 0;
    private static final int SP_1 = 1;
    private static final int SP_2 = 2;

    public Radix()
    {
        super ( "Radix Sort",
                "Algorithm:  for each digit, from the ones digit up to the largest value's last digit\n" +
                "                put every value, in list order, into the bucket of that digit\n" +
                "                collect the buckets back into the list, bucket 0 first\n" +
                "\n" +
                "Builds Sorted List:  sorted by the digits seen so far, after each pass\n" +
                "\n" +
                "Motivation:  no comparisons; linear in the number of values times the number of digits\n",
                SP_2 );
    }

    public void sort ( int[] list )
    {
        Vis.opts.dataColorOverride = null;

        // max starts at 0, so for an empty list, or one where no value is above 0, the digit loop
        // never runs.
        int max = 0;
        for ( int v : list )
        {
            if ( v > max )     max = v;
        }

        ArrayList<ArrayList<Integer>> buckets = new ArrayList<>();
        for ( int b = 0;  b < 10;  b++ )
        {
            buckets.add ( new ArrayList<>() );
        }

        showList ( list, "Given list", null );
        showBuckets ( buckets, -1, -1 );
        Vis.display();

        // exp takes the values 1, 10, 100 and so on while max / exp > 0, so a max of 345 gives
        // three passes. Each pass is stable, which keeps the order set by lower digits.
        for ( int exp = 1;  max / exp > 0;  exp *= 10 )
        {
            String pass = "Given list, by the digit worth " + exp;

            // Distribute:  each value goes to the bucket of its current digit
            //
            for ( int d = 0;  d < list.length;  d++ )
            {
                // For 345 with exp 10, the digit is 34 % 10 = 4.
                int digit = (list[d] / exp) % 10;
                // Appending keeps list order within each bucket, which is what makes the pass
                // stable.
                buckets.get(digit).add ( list[d] );

                showList ( list, pass, new int[] {d} );
                showBuckets ( buckets, digit, buckets.get(digit).size() - 1 );
                Vis.display();
            }

            // Collect:  empty the buckets in order back into the list
            //
            int k = 0;
            // k refills the list from index 0. Each bucket is drained from its front, so values
            // leave in arrival order and every bucket is empty before the next pass.
            for ( int b = 0;  b < 10;  b++ )
            {
                while ( !buckets.get(b).isEmpty() )
                {
                    // The draw happens before the write, so the marked slot k and the bucket's
                    // front item show the value about to move.
                    showList ( list, "Collecting the buckets into the list", new int[] {k} );
                    showBuckets ( buckets, b, 0 );
                    Vis.display();

                    list[k++] = buckets.get(b).remove ( 0 );
                }
            }

            showList ( list, "After the pass on the digit worth " + exp, null );
            showBuckets ( buckets, -1, -1 );
            Vis.display();
        }

        showList ( list, "Sorted list", Utils.range(0, list.length) );
        Vis.set ( SP_1, null );
        Vis.display();
    }

    private void showList ( int[] list, String label, int[] marks )
    {
        Vis.opts.showIndices = true;
        Vis.set ( SP_0, Vis.array(Utils.toObj(list), label, marks, 0) );
    }

    // The ten buckets one under the other, with one value marked
    //
    private void showBuckets ( ArrayList<ArrayList<Integer>> buckets, int litBucket, int litItem )
    {
        // Indices are switched off only while the bucket rows are built, then switched back on, so
        // later list views still show them.
        Vis.opts.showIndices = false;
        // An empty label is the base onto which each bucket row is stacked.
        ScreenPart sp = Vis.label ( "" );
        for ( int b = 0;  b < buckets.size();  b++ )
        {
            Integer[] items = buckets.get(b).toArray ( new Integer[0] );
            // Only bucket litBucket gets a mark; callers pass -1 to mark none.
            int[] marks = (b == litBucket) ? new int[] {litItem} : null;
            sp = sp.stacked ( Vis.array(items, "Bucket " + b, marks, 0) );
        }
        Vis.opts.showIndices = true;
        Vis.set ( SP_1, sp );
    }
}
