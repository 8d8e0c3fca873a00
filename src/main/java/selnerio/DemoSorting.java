/*
 * Runs the sorting demo loop. It makes a random list of 5 to 10 values from 0 to 99, redraws the
 * list and menu on each pass, reads a command, and then either replaces the list or hands a copy
 * of it to one sorting algorithm. Sorts always get randInts.clone(), so the shown list stays as it
 * was and each algorithm can be tried on the same input. Unknown names match no case, and the loop
 * just redraws. run is never set to false here; the program ends through System.exit.
 */
package selnerio;

import selnerio.alg.Bubble;
import selnerio.alg.Cocktail;
import selnerio.alg.Comb;
import selnerio.alg.Counting;
import selnerio.alg.Insertion;
import selnerio.alg.Merge;
import selnerio.alg.Quick;
import selnerio.alg.Radix;
import selnerio.alg.Selection;
import selnerio.alg.Shell;

public class DemoSorting extends DemoBase
{
    /**
     * Display-list slots passed to Vis.set: the list goes at 0 and the menu at 1.
     */
    public static final int INDEX_LISTTOSORT = 0;
    public static final int INDEX_MAINMENU = 1, INDEX_SORT = 0, INDEX_SORTDESC = 1;
    
    @Override
    public void showMainMenu()
    {
        // sorting structures
        java.util.Random r = new java.util.Random();
        // nextInt(6) + 5 gives a size from 5 to 10.
        int[] randInts = new int[r.nextInt(11-5) + 5];
        for (int i = 0; i < randInts.length; i++)
            randInts[i] = r.nextInt(100); // 0 to 99
        
        // instructions for the main menu
        String instr = "\n" + "Quadratic Sorts:    selection(), bubble(), cocktail(), comb()\n" +
                       "                    insertion(), shell(int... gapSequence)  [e.g. shell(4,2,1)]\n\n" +
                       "Linearithmic Sorts: quick(), merge()\n\n" +
                       "Linear Sorts:       counting(), radix()\n\n" +
                       "Other Functions:    newList(), newList(int size), "
                                          + "setList(int... values)  [e.g. setList(1,2,3)]\n";
        
        // prompt to show to the user
        String prompt = instr + "? ";
        
        // keep program running until
        // user manually ends it
        boolean run = true;
        while (run)
        {
            // clear screen
            Vis.clear();
            
            // add sort structures to the display list
            Vis.set(INDEX_LISTTOSORT, Vis.list(Utils.toObj(randInts), "List to sort"));
            
            // add menu to the display list
            Vis.set(INDEX_MAINMENU, Vis.menu(prompt));
            
            // show the display list
            Vis.display();
            
            // clear the console before showing vis
            Vis.clear();
            
            // ensure user entered a valid menu action/method
            if (!menuSyntaxCheck())
                continue;
            
            // get sorting method name from menu choice
            String meth = menuGetMeth();
            
            // Names arrive lowercased from menuGetMeth, so all cases are lowercase, and each group
            // of aliases shares one branch.
            switch(meth)
            {
                case "newlist":  
                    Integer size = toInt(arg1);    // null when there is no whole number
                    // Without a valid size, a new random size of 5 to 10 is drawn;
                    // fillWithRandInts(..., 0, 100) yields values 0 to 99, the same as the initial
                    // list.
                    randInts = Utils.fillWithRandInts(size != null ? size : r.nextInt(11-5) + 5, 0, 100); 
                    break;
                    
                case "setlist" :
                    int[] values = getArgsAsIntArray();
                    // Both checks are needed: with no arguments getArgsAsIntArray returns an
                    // empty, non-null array, which would otherwise empty the list.
                    if (menuHasArgs() && values != null)
                        randInts = values;
                    break;
                    
                case "select":
                case "selection":
                case "selectionsort":
                case "selectsort":
                    // The clone keeps randInts unchanged, so the next command sees the original
                    // order.
                    new Selection().sort(randInts.clone());
                    break;
                    
                case "bubblesort":
                case "bubble":
                case "exchangesort":
                case "exchange":
                    new Bubble().sort(randInts.clone());
                    break;
                    
                case "cocktailsort":
                case "shakersort":
                case "cocktailshakersort":
                case "cocktail":
                case "shaker":
                case "cocktailshaker":
                    new Cocktail().sort(randInts.clone());
                    break;
                    
                case "comb":
                case "combsort":
                    new Comb().sort(randInts.clone());
                    break;
                    
                case "insertion":
                case "insertionsort":
                case "insert":
                case "insertsort":
                    new Insertion().sort(randInts.clone());
                    break;
                    
                case "shell":
                case "shellsort":
                    int[] gapArgs = getArgsAsIntArray();
                    // Uses the same two checks as setList. For example, shell(4,2,1) sorts with
                    // gaps 4, 2 and 1, while shell() or a non-integer gap falls back to {5,3,2,1}.
                    int[] gaps = (menuHasArgs() && gapArgs != null ? gapArgs : 
                                   new int[]{5, 3, 2, 1} );  
                    new Shell().sort(randInts.clone(), gaps);
                    break;
                    
                case "quick":
                case "quicksort": 
                    new Quick().sort(randInts.clone());
                    break;
                    
                case "merge":
                case "mergesort":
                    new Merge().sort(randInts.clone());
                    break;
                    
                case "count":
                case "countsort":
                case "counting":
                case "countingsort":
                    new Counting().sort(randInts.clone());
                    break;
                    
                case "radix":
                case "radixsort":
                    new Radix().sort(randInts.clone());
                    break;
                    
                // Exit words are handled here because this class's menuGetMeth passes them through
                // as method names.
                case "exit":
                case "quit":
                case "leave":
                case "bye":
                case "close":
                case "goaway":
                case "getmeoutofhere":
                    System.exit(0);
                    break;
            }
        }
    }
    
    
    /**
     * Replaces the base version and intercepts only "back", which starts a fresh Demo main menu
     * and returns null after that call returns; "b" and the exit words are returned for the switch
     * to handle.
     */
    @Override
    protected String menuGetMeth()
    {
        String meth = Vis.menuGetMeth().toLowerCase();
        
        if (meth.equals("back"))
        {
            Vis.clear();
            new Demo().showMainMenu();
            return null;
        }
        
        return meth;
    }
}
