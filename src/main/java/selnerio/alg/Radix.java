package selnerio.alg;

import selnerio.Vis;

public class Radix extends Sort
{
    public Radix()
    {
        super ( "Radix Sort", "" );
    }

    public void sort ( int[] list )
    {
        setResult ( "Not implemented yet" );
        Vis.display();
    }
}
