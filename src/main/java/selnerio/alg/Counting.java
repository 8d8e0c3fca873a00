package selnerio.alg;

import selnerio.Color;
import selnerio.Utils;
import selnerio.Vis;

public class Counting extends Sort
{
    private static final int SP_0 = 0;
    private static final int SP_1 = 1;
    private static final int SP_2 = 2;
    private static final int SP_3 = 3;
    private static final int SP_4 = 4;

    public Counting()
    {
        super ( "Counting Sort", "" );
    }

//--------------------------------------------------------------------------------------------------------------
    public void setArray ( int sp, Integer[] data, String label )
    {
        setArray ( sp, data, label, null );
    }

    public void setArray ( int sp, Integer[] data, String label, int[] marks )
    {
        setArray ( sp, data, label, marks, 0 );
    }

    public void setArray ( int sp, Integer[] data, String label, int[] marks, int align )
    {
        Vis.set ( sp, Vis.array(data, label, marks, align) );
    }

//--------------------------------------------------------------------------------------------------------------
    public void sort ( int[] list )
    {
        // Values must be non-negative and the list non-empty. data[0] is read for the max, and
        // every value is used directly as an index into keyIn.
        Integer[] data = Utils.toObj ( list );      // Local array of objects for object-based methods
        // dataColorOverride is a shared option. It is set just around the setArray calls that
        // should get a color and reset to null right after.
        int[] tele = new int[] { Color.FG_CUSTOM1, Color.FG_CUSTOM2, 245 };    // Temp element color
        int[] drop = new int[] { Color.FG_GREEN };
        Vis.opts.showIndices = true;
        Vis.opts.showIndicesLbl = true;

        Vis.opts.dataColorOverride = null;
        setArray ( SP_0, data, "Given list" );
        Vis.display();

        //----------------------------------------------------------------------------------------------------------
        // Get the largest number from the data
        //
        Integer max = data[0];
        // The key array is sized max + 1, so memory grows with the largest value, not with the
        // number of values.
        for ( Integer t : data )
        {
            if ( t > max )     max = t;
        }

        // Use the max to establish the size of the "key in" array
        // Initialize all key-ins to 0
        //
        Integer[] keyIn = new Integer[max + 1];
        for ( int k = 0;  k < keyIn.length;  k++ )
        {
            keyIn[k] = 0;
        }
        setArray ( SP_1, keyIn, "Key freq" );
        Vis.display();

        //----------------------------------------------------------------------------------------------------------
        // Iterate through the given data accumulating freq
        //
        for ( int d = 0;  d < data.length;  d++ )
        {
            Integer givenItem = data[d];

            // Example: data {3, 1, 3, 0} gives max 3 and freq {1, 1, 0, 2}.
            ++keyIn[givenItem];                     // Increment freq; the givenItem is actually the index for the freq

            setArray ( SP_0, data,  "Given list", new int[] {d}, 0 );
            setArray ( SP_1, keyIn, "Key freq",   new int[] {givenItem}, 1 );

            Vis.display();
        }

        setArray ( SP_0, data,  "Given list" );
        setArray ( SP_1, keyIn, "Key freq" );
        Vis.display();

        //----------------------------------------------------------------------------------------------------------
        // Show the given data highlighted
        //
        Vis.opts.dataColorOverride = tele;
        setArray ( SP_0, data,  "Given list" );
        Vis.opts.dataColorOverride = null;
        setArray ( SP_1, keyIn, "Key freq" );

        //----------------------------------------------------------------------------------------------------------
        // Create start indices
        //
        Integer[] startingIndices = new Integer[keyIn.length];
        setArray ( SP_2, startingIndices, "Starting Indices" );
        Vis.display();

        Integer idx = 0;    // Starting index for current group

        // Iterate through the key-ins updating the starting indices
        // NOTE:  The index for startingIndeces matches the value in the key-ins (latter eliminating the need to create startIndices one at a time)
        //
        for ( int s = 0;  s < keyIn.length;  s++ )
        {
            Integer freq = keyIn[s];
            startingIndices[s] = idx;   // Insert current idx as the offset for this value

            // Adjust idx for the next group:  new idx gets old idx plus freq of current group
            //
            idx = idx + freq;           // e.g., 0, 0+2=2, 2+1=3, 3+1=4, 4+1=5

            setArray ( SP_1, keyIn,           "Key freq",         Utils.range(s) );
            setArray ( SP_2, startingIndices, "Starting Indices", new int[] {s}, 0 );

            Vis.display();
        }

        setArray ( SP_1, keyIn,           "Key freq" );
        setArray ( SP_2, startingIndices, "Starting Indices" );
        Vis.display();

        //----------------------------------------------------------------------------------------------------------
        // Show the starting indices again as ending indices, then place data using startingIndices
        //
        setArray ( SP_1, keyIn, "Key freq" );

        Integer[] sorted = new Integer[data.length];    // Storage for sorted list

        setArray ( SP_0, data,            "Given list" );
        Vis.opts.dataColorOverride = tele;
        setArray ( SP_1, keyIn,           "Key freq" );
        setArray ( SP_2, startingIndices, "Starting Indices" );
        Vis.opts.dataColorOverride = null;
        // The same array is shown as "Ending Indices" because it is incremented as values are
        // placed. After placement each entry holds the end of its group, e.g. {1, 2, 2, 4}.
        setArray ( SP_3, startingIndices, "Ending Indices" );
        setArray ( SP_4, sorted,          "Sorted list" );
        Vis.display();

        // Data is read front to back and each group fills left to right, so equal values keep
        // their input order. For {3, 1, 3, 0} the placements are 3→2, 1→1, 3→3, 0→0.
        for ( int d = 0;  d < data.length;  d++ )
        {
            Integer givenValue = data[d];
            sorted[startingIndices[givenValue]] = givenValue;

            setArray ( SP_0, data,            "Given list", new int[] {d}, 0 );
            setArray ( SP_3, startingIndices, "Ending Indices", new int[] {givenValue}, 2 );
            Vis.opts.dataColorOverride = drop;
            // This is read before the increment below, so the mark is on the slot just filled.
            setArray ( SP_4, sorted,          "Sorted list", new int[] {startingIndices[givenValue]}, 1 );
            Vis.opts.dataColorOverride = null;
            ++startingIndices[givenValue];

            Vis.display();
        }

        setArray ( SP_0, data,            "Given list" );
        Vis.opts.dataColorOverride = tele;
        setArray ( SP_3, startingIndices, "Ending Indices" );
        Vis.opts.dataColorOverride = drop;
        setArray ( SP_4, sorted,          "Sorted list" );
        Vis.display();

        //----------------------------------------------------------------------------------------------------------
        // Copy the sorted list back into the data parameter var
        //
        for ( int s = 0;  s < sorted.length;  s++ )
        {
            list[s] = sorted[s];
        }
    }
}
