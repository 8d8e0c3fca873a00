/*
 * Holds one AVL tree node's value with its stored height and balance factor as public boxed
 * fields.
 */
package selnerio;

class AvlValue
{
    public Integer val;
    public Integer height;
    public Integer balanceFactor; // -.., -2, -1, 0, 1, 2, ..
    
    public AvlValue(Integer aVal, Integer aHeight, Integer aBF)
    {
        val = aVal;
        height = aHeight;
        balanceFactor = aBF;
    }
}
