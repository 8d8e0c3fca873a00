/*
 * Holds a red-black tree node's value and its color, which is black when isBlack is true.
 */
package selnerio;

class RbtValue
{
    public Integer val;
    public boolean isBlack;
    
    public RbtValue(Integer aVal, boolean aIsBlack)
    {
        val = aVal;
        isBlack = aIsBlack;
    }
}
