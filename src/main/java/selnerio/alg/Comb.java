package selnerio.alg;

import selnerio.Vis;

public class Comb extends Sort
{
    public Comb()
    {
        super ( "Comb Sort", "" );
    }

    public void sort ( int[] list )
    {
        setResult ( "Not implemented yet" );
        Vis.display();
    }
}
