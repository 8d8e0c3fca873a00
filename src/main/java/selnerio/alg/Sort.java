package selnerio.alg;

import selnerio.Vis;

public class Sort
{
    protected String name;
    protected String alg;


    public Sort ( String name, String alg )
    {
        this ( name, alg, 1 );
    }

    public Sort ( String name, String alg, int sp )
    {
        alg = "\n" + alg;
        this.name = name;
        this.alg = alg;   // Algorithm description

        // Show the algorithm description in the given area
        Vis.set ( sp, Vis.label(this.alg) );
    }

//--------------------------------------------------------------------------------------------------------------
    protected void setResult ( String result )
    {
        Vis.set ( 1, Vis.label(result) );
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
        Vis.set ( 0, Vis.sort(list, listName, marks, compared) );
        Vis.display();
    }

    protected void showSort ( int[] list )
    {
        showSort ( list, (int[]) null );
    }

    protected void showSort ( int[] list, int[] marks )
    {
        showSort ( list, marks, null );
    }

    protected void showSort ( int[] list, int[] marks, int[] compared )
    {
        Vis.set ( 0, Vis.sort(list, name, marks, compared) );
        Vis.display();
    }

    protected void showSwap ( int[] list, int[] marks, int[] swpList )
    {
        Vis.set ( 0, Vis.sortSwap(list, name, marks, swpList) );
        Vis.display();
    }

    protected void showSwapTele ( int[] list, String listName, int[] marks, int[] swpList )
    {
        Vis.set ( 0, Vis.sortSwapTele(list, listName, marks, swpList) );
        Vis.display();
    }

    protected void showSwapTele ( int[] list, int[] marks, int[] swpTele )
    {
        Vis.set ( 0, Vis.sortSwapTele(list, name, marks, swpTele) );
        Vis.display();
    }
}
