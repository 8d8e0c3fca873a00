package selnerio.alg;

import selnerio.Vis;

public class Merge extends Sort
{
    public Merge()
    {
        super ( "Merge Sort", "" );
    }

    public void sort ( int[] list )
    {
        setResult ( "Not implemented yet" );
        Vis.display();
    }
}
