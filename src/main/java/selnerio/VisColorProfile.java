/*
 * Holds one array of Color codes per display role, with defaults set in the field initializers.
 * The constructor swaps in different arrays for a few fields depending on the profile id, then
 * installs globalMods in Color, so creating a profile changes shared Color state for all later
 * output. Arrays that start with FG_CUSTOM1, FG_CUSTOM2 end in a 256-color palette index.
 */
package selnerio;

public class VisColorProfile
{
    /**
     * Profile ids for the constructor; PROFILE_DEFAULT matches no case there, so it keeps every
     * default, as does any unknown id.
     */
    public static final int PROFILE_DEFAULT = 0;
    public static final int PROFILE_VIBRANT = 1, PROFILE_COLORFUL = 2;
    public static final int PROFILE_WHITEBG = 3;
    
    /**
     * Handed to Color.setGlobal by the constructor, so all later output from printv and getv
     * starts with BOLD.
     */
    public int[] globalMods = new int[]{ Color.BOLD };
    
    /**
     * The three-element form is the 38;5;n sequence: FG_CUSTOM1, FG_CUSTOM2, then the palette
     * index.
     */
    public int[] arrayBorder = new int[]{ Color.FG_CUSTOM1, Color.FG_CUSTOM2, 252 };
    public int[] arrayData = new int[]{ Color.FG_YELLOW, Color.BOLD };
    public int[] arrayIndices = new int[]{ Color.FG_CUSTOM1, Color.FG_CUSTOM2, 246 };
    public int[] arrayLabel = new int[]{ Color.FG_CUSTOM1, Color.FG_CUSTOM2, 252 };
    /**
     * Both focus arrays pair a color with UNDER, so focused items are also underlined.
     */
    public int[] arrayFocus = new int[]{ Color.FG_MAGENTA, Color.UNDER };
    public int[] arrayFocus2 = new int[]{ Color.FG_RED, Color.UNDER };
    
    public int[] dictLabel = new int[]{ Color.FG_CYAN };
    public int[] dictBorder = new int[]{ Color.FG_CYAN };
    public int[] dictData = new int[]{ Color.FG_WHITE };
    public int[] dictDeleted = new int[]{ Color.FG_CUSTOM1, Color.FG_CUSTOM2, 248 };
    public int[] dictOther = new int[]{ Color.FG_WHITE };
    
    /**
     * Node and edge roles each have separate arrays for the normal, focus, null and null-focus
     * states, so changing one state leaves the others unchanged.
     */
    public int[] nodeNormal = new int[]{ Color.FG_GREEN };
    public int[] nodeFocus = new int[]{ Color.FG_WHITE };
    public int[] nodeNull = new int[]{ Color.FG_DKGRAY };
    public int[] nodeNullFocus = new int[]{ Color.FG_CYAN };
    public int[] edgeNormal = new int[]{ Color.FG_BLUE };
    public int[] edgeFocus = new int[]{ Color.FG_WHITE };
    public int[] edgeNull = new int[]{ Color.FG_LTGRAY };
    public int[] edgeNullFocus = new int[]{ Color.FG_CYAN };
    
    public int[] graphVertBorder = new int[]{ Color.FG_CUSTOM1, Color.FG_CUSTOM2, 147 };
    public int[] graphVertName = new int[]{ Color.FG_CUSTOM1, Color.FG_CUSTOM2, 51 };
    public int[] graphVertBorderFocus = new int[]{ Color.FG_WHITE };
    public int[] graphVertNameFocus = new int[]{ Color.FG_WHITE };
    public int[] graphEdge = new int[]{ Color.FG_CUSTOM1, Color.FG_CUSTOM2, 216 };
    /**
     * graphEdge and graphEdgeNormal hold equal codes but are separate arrays, so changing one does
     * not change the other.
     */
    public int[] graphEdgeNormal = new int[]{ Color.FG_CUSTOM1, Color.FG_CUSTOM2, 216 };
    public int[] graphEdgeFocus = new int[]{ Color.FG_CUSTOM1, Color.FG_CUSTOM2, 230 };
    
    public int[] dataNormal = new int[]{ Color.FG_RED };
    public int[] dataFocus = new int[]{ Color.FG_WHITE };
    public int[] dataOther = new int[]{ Color.FG_LTBLUE, Color.BOLD };
    public int[] dataInfo = new int[]{ Color.FG_CYAN };
    
    public int[] rbtEdgeNormal = new int[]{ Color.FG_WHITE };
    /**
     * The red and black node colors are palette indices; PROFILE_WHITEBG replaces rbtBlackNode
     * with plain FG_BLACK.
     */
    public int[] rbtRedNode = new int[]{ Color.FG_CUSTOM1, Color.FG_CUSTOM2, 160 };
    public int[] rbtBlackNode = new int[]{ Color.FG_CUSTOM1, Color.FG_CUSTOM2, 243 };
    
    public int[] list = new int[]{ Color.FG_LTYELLOW };
    public int[] listData = new int[]{ Color.FG_WHITE };
    
    public int[] linkedList = new int[]{ Color.FG_LTGREEN };
    public int[] linkedListLbl = new int[]{ Color.FG_WHITE };
    public int[] linkedListItem = new int[]{ Color.FG_WHITE };
    /**
     * c1 to c5 are five plain foreground colors with no other effects.
     */
    public int[] c1 = new int[]{ Color.FG_RED };
    public int[] c2 = new int[]{ Color.FG_BLUE };
    public int[] c3 = new int[]{ Color.FG_YELLOW };
    public int[] c4 = new int[]{ Color.FG_MAGENTA };
    public int[] c5 = new int[]{ Color.FG_CYAN };
    public int[] doublyLinkedList = new int[]{ Color.FG_LTGREEN };
    public int[] doublyLinkedListItem = new int[]{ Color.FG_WHITE };
    
    // queues and stacks
    public int[] queueLabel = new int[]{ Color.FG_LTGREEN };
    /**
     * PROFILE_COLORFUL replaces all six queue and stack arrays: labels become dim, borders plain,
     * and data the light form of each pair's color.
     */
    public int[] queueBorder = new int[]{ Color.FG_LTGREEN };
    public int[] queueData = new int[]{ Color.FG_WHITE };
    public int[] stackLabel = new int[]{ Color.FG_LTRED };
    public int[] stackBorder = new int[]{ Color.FG_LTRED };
    public int[] stackData = new int[]{ Color.FG_WHITE };
    
    // other text
    public int[] label = new int[]{ Color.FG_LTGRAY };
    /**
     * Only the default underlines this; PROFILE_VIBRANT and PROFILE_COLORFUL replace it with plain
     * cyan.
     */
    public int[] labelHlChar = new int[]{ Color.FG_CYAN, Color.UNDER };
    public int[] dim = new int[]{ Color.FG_DKGRAY };
    public int[] warn = new int[]{ Color.FG_YELLOW, Color.DIM };
    public int[] error = new int[]{ Color.FG_RED };
    public int[] menu = new int[]{ Color.FG_YELLOW };
    public int[] sorted = new int[]{ Color.FG_GREEN };
    public int[] unsorted = new int[]{ Color.FG_YELLOW };
    public int[] comp = new int[]{ Color.FG_MAGENTA, Color.UNDER };
    
    // advanced: delete animation
    public int[][] delAnimBorder = new int[][]
                // 0 -> white with red bg, 1 -> white with red bg neg
            { { Color.FG_WHITE, Color.BG_RED },
              { Color.FG_WHITE, Color.BG_RED, Color.INVERT },
                // 2 -> black with red bg, 3 -> black with red bg neg
              { Color.FG_BLACK, Color.BG_RED },
              { Color.FG_BLACK, Color.BG_RED, Color.INVERT } };
    /**
     * Rows mirror delAnimBorder with black and white swapped, so border and data in the same row
     * always contrast.
     */
    public int[][] delAnimData = new int[][]
                // 0 -> black with red bg, 1 -> black with red bg neg
            { { Color.FG_BLACK, Color.BG_RED },
              { Color.FG_BLACK, Color.BG_RED, Color.INVERT },
                // 2 -> white with red bg, 3 -> white with red bg neg
              { Color.FG_WHITE, Color.BG_RED },
              { Color.FG_WHITE, Color.BG_RED, Color.INVERT } };
    
    /**
     * Starts from the field defaults; only the fields named in the matching case change.
     */
    public VisColorProfile(int colorProfileId)
    {
        // depending on the profile passed in, adjust some color choices to be better for certain backgrounds
        switch(colorProfileId)
        {
            // Sets the same label color as the default, so the only change is that labelHlChar
            // loses its underline.
            case PROFILE_VIBRANT:
                label = new int[]{ Color.FG_LTGRAY };
                labelHlChar = new int[]{ Color.FG_CYAN };
                break;
                
            case PROFILE_COLORFUL:
                
                queueLabel = new int[]{ Color.FG_GREEN, Color.DIM };
                queueBorder = new int[]{ Color.FG_GREEN };
                queueData = new int[]{ Color.FG_LTGREEN };
                stackLabel = new int[]{ Color.FG_RED, Color.DIM };
                stackBorder = new int[]{ Color.FG_RED };
                stackData = new int[]{ Color.FG_LTRED };
                
                label = new int[]{ Color.FG_LTGRAY };
                labelHlChar = new int[]{ Color.FG_CYAN };
                
                break;
                
            // Changes only menu, rbtBlackNode and label.
            case PROFILE_WHITEBG:
                
                menu = new int[]{ Color.FG_RED };
                rbtBlackNode = new int[]{ Color.FG_BLACK };
                label = new int[]{ Color.FG_MAGENTA };
                break;
        }
        
        // Runs after the switch for every id. Color keeps this array itself, so later edits to
        // globalMods here also change Color output.
        Color.setGlobal(globalMods);
    }
}
