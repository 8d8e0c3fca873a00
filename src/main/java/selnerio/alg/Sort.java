/*
 * Base class for the sorting demos: it holds the display name and description and provides helpers
 * that put a view of the list into a screen part, then call Vis.display. Overloads without
 * listName label the view with name. Because the short overloads call through to the longer ones,
 * a subclass that overrides the longest showSort or showSwapTele sends every draw to its own
 * screen part.
 */
package selnerio.alg;

import selnerio.DemoSorting;
import selnerio.Vis;

public class Sort
{
    protected String name;
    protected String alg;


    public Sort ( String name, String alg )
    {
        // The description defaults to DemoSorting.INDEX_SORTDESC, the part that setResult writes
        // to, so a result message replaces the description there.
        this ( name, alg, DemoSorting.INDEX_SORTDESC );
    }

    public Sort ( String name, String alg, int sp )
    {
        // A newline is placed before the description, both for the stored alg and for the label
        // shown.
        alg = "\n" + alg;
        this.name = name;
        this.alg = alg;   // Algorithm description

        // Show the algorithm description in the given area
        Vis.set ( sp, Vis.label(this.alg) );
    }

//--------------------------------------------------------------------------------------------------------------
    protected void setResult ( String result )
    {
        // This always writes to INDEX_SORTDESC, even when the constructor put the description in
        // another part.
        Vis.set ( DemoSorting.INDEX_SORTDESC, Vis.label(result) );
    }

//------------------------------------------------------------------------------------------------------
    protected void showSort ( int[] list, String listName )
    {
        showSort ( list, listName, null );
    }

    protected void showSort ( int[] list, String listName, int[] marks )
    {
        showSort ( list, listName, marks, null );
    }

    protected void showSort ( int[] list, String listName, int[] marks, int[] compared )
    {
        // The listName overloads label the view with the caller's string instead of name.
        Vis.set ( DemoSorting.INDEX_SORT, Vis.sort(list, listName, marks, compared) );
        Vis.display();
    }

    protected void showSort ( int[] list )
    {
        // The cast selects the int[] overload, since a bare null would match the String overload
        // as well.
        showSort ( list, (int[]) null );
    }

    protected void showSort ( int[] list, int[] marks )
    {
        showSort ( list, marks, null );
    }

    protected void showSort ( int[] list, int[] marks, int[] compared )
    {
        Vis.set ( DemoSorting.INDEX_SORT, Vis.sort(list, name, marks, compared) );
        Vis.display();
    }

    protected void showSwap ( int[] list, int[] marks, int[] swpList )
    {
        Vis.set ( DemoSorting.INDEX_SORT, Vis.sortSwap(list, name, marks, swpList) );
        Vis.display();
    }

    /**
     * This uses the caller's listName; the three-argument form below labels the view with name.
     */
    protected void showSwapTele ( int[] list, String listName, int[] marks, int[] swpList )
    {
        Vis.set ( DemoSorting.INDEX_SORT, Vis.sortSwapTele(list, listName, marks, swpList) );
        Vis.display();
    }

    protected void showSwapTele ( int[] list, int[] marks, int[] swpTele )
    {
        Vis.set ( DemoSorting.INDEX_SORT, Vis.sortSwapTele(list, name, marks, swpTele) );
        Vis.display();
    }
}
