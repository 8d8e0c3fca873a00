/*
 * Base for menu-driven demos. A subclass draws its menu in showMainMenu, then calls
 * menuSyntaxCheck, which validates input and caches the first three arguments in arg1 to arg3, and
 * menuGetMeth, which reads the chosen method name. The helpers turn arguments into ints, doubles
 * or chars and answer null instead of throwing on bad input.
 */
package selnerio;

public abstract class DemoBase
{
    // predefined menu args
    protected String arg1, arg2, arg3;
    
    // methods
    public abstract void showMainMenu();
    
    /**
     * On a failed check the cached args keep their values from the previous call; missing
     * arguments become empty strings.
     */
    protected boolean menuSyntaxCheck()
    {
        if (!Vis.menuSyntaxCheck())
            return false;
        
        // save predefined arguments
        arg1 = (Vis.menuArgCount() >= 1) ? Vis.menuGetArg(0) : "";
        arg2 = (Vis.menuArgCount() >= 2) ? Vis.menuGetArg(1) : "";
        arg3 = (Vis.menuArgCount() >= 3) ? Vis.menuGetArg(2) : "";
        
        return true;
    }
    
    /**
     * The choice is lowercased, so commands match in any case. "b" or "back" redraws the main menu
     * and returns null once that call returns; exit words end the program; anything else is
     * returned as the method name.
     */
    protected String menuGetMeth()
    {
        String meth = null; // the method to run
        String choice = Vis.menuGetMeth().toLowerCase();
        
        switch(choice)
        {
            case "b":
            case "back":
                Vis.clear();
                showMainMenu();
                break;
            case "exit":
            case "quit":
            case "bye":
            case "logout":
                System.exit(0);
                break;
            default:
                meth = choice;
                break;
        }
        
        return meth;
    }
    
    protected void setInvalidCommandErrMsg(int menuIndex)
    {
        Vis.set(menuIndex, Vis.error("Invalid command. Did you forget parentheses()?"));
    }
    
    /**
     * Only arg1 is tested, so a call whose first argument is empty counts as having none.
     */
    protected boolean menuHasArgs() { return (arg1 != null && !arg1.equals("")); }
    
    /**
     * Gives one int per menu argument, or null if any argument is not a whole number: arguments 4,
     * 2, 1 give {4,2,1}, arguments 4 and x give null, and no arguments give an empty array.
     */
    protected int[] getArgsAsIntArray()
    {
        int[] newArr = new int[Vis.menuArgCount()];
        for (int i = 0; i < newArr.length; i++)
        {
            Integer value = toInt(Vis.menuGetArg(i));
            if (value == null) return null; // not a whole number
            newArr[i] = value;
        }
        return newArr;
    }
    
    // TO-TYPE HELPER METHODS
    protected Integer  toInt (final String str)
    {
        if (str == null) return null;
        // Any parse failure, such as "3.5" or "", yields null.
        try { return Integer.parseInt(str); }
        catch (Exception e) { return null; }
    }    // toInt()
    protected Double   toDbl (final String str)
    {
        if (str == null) return null;
        try { return Double.parseDouble(str); }
        catch (Exception e) { return null; }
    } // toDbl()
    /**
     * Only the first character is kept, so "abc" gives 'a'.
     */
    protected Character toChar(final String str) { return (str == null || str.length() == 0) ? null : str.charAt(0); }
}
