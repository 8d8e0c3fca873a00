/*
 * Shell sort over a gap sequence given by the caller: for each gap, a gapped insertion sort moves
 * each value left in steps of gap, and each comparison and move is drawn. The overrides send the
 * list view to screen part 1. Part 0 shows an index row built by indices, part 2 shows the
 * gap-sequence title with the current gap highlighted, and part 3 shows the description. The list
 * is only fully sorted if the sequence ends with gap 1.
 */
package selnerio.alg;

import selnerio.Utils;
import selnerio.Vis;

public class Shell extends Sort
{
    private static final int SP_0 = 0;
    private static final int SP_1 = 1;
    private static final int SP_2 = 2;
    private static final int SP_3 = 3;

    public Shell()
    {
        super ( "Shell Sort",
                "Algorithm:  perform multiple insertion sorts with a gap\n" +
                "            use progressively smaller gap sizes\n" +
                "            last past is a full (standard) insertion sort\n" +
                "\n" +
                "Builds Sorted List:  left to right but only during last pass (when gap is 1)\n" +
                "\n" +
                "Motivation:  primes list such that last pass is done\n" +
                "             on a sorted or almost sorted list, which\n" +
                "             is the best case for insertion sort\n",
                SP_3 );
    }

    //--------------------------------------------------------------------------------------------------------------
    @Override
    protected void showSort ( int[] list, int[] marks, int[] compared )
    {
        // This draws into screen part 1, and the shorter showSort overloads in the base class
        // reach it as well.
        Vis.set ( SP_1, Vis.sort(list, name, marks, compared) );
        Vis.display();
    }

    @Override
    protected void showSwapTele ( int[] list, int[] marks, int[] swpTele )
    {
        Vis.set ( SP_1, Vis.sortSwapTele(list, name, marks, swpTele) );
        Vis.display();
    }

    //--------------------------------------------------------------------------------------------------------------
    private void setLabel ( int sp, String label )
    {
        Vis.set ( sp, Vis.label(label) );
    }

    private void setLabel ( int sp, String label, int highlight )
    {
        // The two characters at highlight and highlight + 1 are highlighted, which is where the
        // current gap starts in the title.
        Vis.set ( sp, Vis.label(label, new int[] { highlight, highlight + 1 } ) );
    }

    //--------------------------------------------------------------------------------------------------------------
    public void sort ( int[] data, int[] gapSequence )
    {
        int gap;
        String title = "Gap Sequence = {";

        for ( int gIdx = 0;  gIdx < gapSequence.length;  gIdx++ )
        {
            title += gapSequence[gIdx] + ", ";   // Size dependent; thus, the loop
        }
        // The trailing ", " is dropped and the brace closed, so {5, 3, 1} gives "Gap Sequence =
        // {5, 3, 1}".
        title = title.substring ( 0, title.length() - 2 ) + "}";

        showSort ( data );

        setLabel ( SP_0, indices(data) );
        setLabel ( SP_2, title + "\n" );

        showSort ( data );

        int gapAt = title.indexOf ( '{' ) + 1;   // where the current gap stands in the title
        for ( int gIdx = 0;  gIdx < gapSequence.length;  gIdx++ )
        {
            gap = gapSequence[gIdx];

            setLabel ( SP_0, indices(data) );
            setLabel ( SP_2, title + "\n", gapAt );
            Vis.display();
            // For the sequence {10, 3, 1}, gapAt is 16 while gap 10 is shown, 20 for gap 3 and 23
            // for gap 1.
            gapAt += ( "" + gap ).length() + 2;       // past this gap and its ", "

            // Start inner loop at the gap
            //
            for ( int i = gap;  i < data.length;  i++ )
            {
                setLabel ( SP_0, indices(data) );

                // temp is compared with each value gap slots before it while the value from index
                // i moves left.
                int temp = data[i];

                // Visualization stuff follows
                if ( gap == 1 )     showSort ( data, Utils.range(0, i), new int[] {i, i - gap} );
                else                showSort ( data, (int[]) null, new int[] {i, i - gap} );

                // j is where temp now sits; each step exchanges j - gap and j and lowers j by gap.
                // For gap 2 and [5,9,1] at i = 2, the pair (0,2) gives [1,9,5], then j = 0 ends
                // the loop.
                int j = i;

                // Shift larger values gap positions to the right
                //
                // Note decrement at the end of the loop body
                while ( j >= gap  &&  data[j - gap] > temp )
                {
                    setLabel ( SP_0, indices(data) );

                    // With gap 1 this is the final insertion pass, so the prefix 0..i is marked as
                    // the growing sorted run; larger gaps mark nothing.
                    if ( gap == 1 )     showSwapTele ( data, Utils.range(0, i + 1), new int[] {j - gap, j} );
                    else                showSwapTele ( data, null, new int[] {j - gap, j} );

                    // Before decrementing j, visualize the comparison
                    //
                    if ( j - gap - gap >= 0 )
                    {
                        // This comparison is drawn only when j - 2*gap is a valid index, which is
                        // exactly when the loop will test it after j drops by gap.
                        if ( gap == 1 )     showSort ( data, Utils.range(0, i + 1), new int[] {j - gap, j - gap - gap} );
                        else                showSort ( data, (int[]) null, new int[] {j - gap, j - gap - gap} );
                    }

                    j = j - gap;
                }

                // The list is redrawn after each insertion, with the sorted prefix marked only
                // when the gap is 1.
                if ( gap == 1 )     showSort ( data, Utils.range(0, i + 1) );
                else                showSort ( data );
            }
        }
    }

    //--------------------------------------------------------------------------------------------------------------
    private String indices ( int[] list )
    {
        // Each index is padded by the digit count of the value above it minus its own, then
        // followed by two spaces; the last space becomes the closing brace. For values {12, 5} the
        // row reads "Indices:    {  0  1 }".
        String indices = "Indices:    { ";

        for ( int idx = 0;  idx < list.length;  idx++ )
        {
            String idxStr = "" + idx;
            indices = indices + Utils.strRepeat ( " ", ("" + list[idx]).length() - idxStr.length() ) + idx + "  ";
        }
        indices = indices.substring ( 0, indices.length() - 1 ) + "}";

        return indices;
    }
}
