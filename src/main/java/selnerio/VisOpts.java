/*
 * Display options: indices and their label are shown by default, and there is no data color
 * override.
 */
package selnerio;

public class VisOpts
{
    public boolean showIndices = true;
    public boolean showIndicesLbl = true;
    public int[] dataColorOverride = null;
}
