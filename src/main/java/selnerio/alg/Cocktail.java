/*
 * Cocktail sort: each pass runs a forward bubble sweep over the unsettled middle, then a backward
 * one, so settled zones grow at both ends. showSort and showSwap draw each comparison and
 * exchange, and dblRange is given the bounds of the two settled zones. Either sweep finding no
 * out-of-order pair ends the sort early with a result message.
 */
package selnerio.alg;

import selnerio.Utils;

public class Cocktail extends Sort
{
    public Cocktail()
    {
        super ( "Cocktail Sort",
                "Algorithm:  forward:\n" +
                "                examine next two values\n" +
                "                if values are out of order\n" +
                "                    swap values\n" +
                "            backward:\n" +
                "                examine next two values\n" +
                "                if values are out of order\n" +
                "                    swap values\n" +
                "            repeat until sorted\n" +
                "\n" +
                "Builds Sorted List:  from right to left AND left to right\n" +
                "\n" +
                "Motivation:  larger and smaller values bubble to the ends\n" );
    }

    public void sort ( int[] list )
    {
        int n = list.length;

        // Each pass settles one value at each end, so (n - 1) / 2 + 1 passes suffice; for n = 6
        // that is 5 / 2 + 1 = 3.
        for ( int pass = 1;  pass <= (n - 1) / 2 + 1;  pass++ )
        {
            showSort ( list, Utils.dblRange(0, pass - 1, n - pass + 1, n) );
            boolean swpd = false;
            // The forward sweep compares pairs (j - 1, j) for j from pass to n - pass; for n = 6
            // and pass 1 that is (0,1) through (4,5).
            for ( int j = pass;  j <= n - pass;  j++ )
            {
                showSort ( list, Utils.dblRange(0, pass - 1, n - pass + 1, n), new int[] {j - 1, j} );
                if ( list[j] < list[j - 1] )
                {
                    showSwap ( list, Utils.dblRange(0, pass - 1, n - pass + 1, n), new int[] {j - 1, j} );
                    swpd = true;
                }
            }
            if ( swpd == false )
            {
                setResult ( "No swaps made during forward pass. Early exit!" );
                break;
            }
            boolean swpd2 = false;
            // The backward sweep runs j from n - pass down to pass; for n = 6 and pass 1 it checks
            // (4,5) down to (0,1). Its right bound for dblRange is n - pass, one lower than in the
            // forward sweep, because that sweep has just settled one more value on the right.
            for ( int j = n - pass;  j > pass - 1;  j-- )
            {
                showSort ( list, Utils.dblRange(0, pass - 1, n - pass, n), new int[] {j - 1, j} );
                if ( list[j] < list[j - 1] )
                {
                    showSwap ( list, Utils.dblRange(0, pass - 1, n - pass, n), new int[] {j - 1, j} );
                    swpd2 = true;
                }
            }
            // A backward sweep with no out-of-order pair also means the list is in order, so the
            // loop stops here too.
            if ( swpd2 == false )
            {
                setResult ( "No swaps made during backward pass. Early exit!" );
                break;
            }
        }
        showSort ( list, Utils.range(0, n) );
    }
}
