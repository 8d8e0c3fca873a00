/*
 * Builds and prints text wrapped in ANSI escape sequences for terminal color and effects. Effect
 * codes are plain ints. printv and getv join the shared globalMods first, then the caller's codes,
 * into one ESC[...m prefix, and end the text with a reset so the effects stop there. The static
 * USE_COLOR switch makes every method emit the bare text instead. globalMods is set through
 * setGlobal and is applied by printv and getv, but not by printCustom.
 */
package selnerio;

// ANSI ESCAPE CODES --> FOR LINUX TERMINALS
public class Color
{
    /**
     * Checked first by every output method; when false, txt is printed or returned with no escape
     * codes.
     */
    public static boolean USE_COLOR = true;
    
    // TEXT EFFECTS
    public static final int BOLD = 1;
    public static final int DIM = 2;
    public static final int UNDER = 4;
    public static final int BLINK = 5;
    public static final int INVERT = 7;
    public static final int HIDDEN = 8;
    
    // RESET TEXT EFFECTS
    public static final int RESET_ALL = 0;
    /**
     * Each reset code turns off only its matching effect; RESET_ALL clears everything and is what
     * reset() appends.
     */
    public static final int RESET_BOLD = 21;
    public static final int RESET_DIM = 22;
    public static final int RESET_UNDER = 24;
    public static final int RESET_BLINK = 25;
    public static final int RESET_INVERT = 27;
    public static final int RESET_HIDDEN = 28;
    
    // FOREGROUND COLORS (8-BIT)
    public static final int FG_DEFAULT = 39;
    public static final int FG_BLACK = 30;
    public static final int FG_RED = 31;
    public static final int FG_GREEN = 32;
    public static final int FG_YELLOW = 33;
    public static final int FG_BLUE = 34;
    public static final int FG_MAGENTA = 35;
    public static final int FG_CYAN = 36;
    public static final int FG_LTGRAY = 37;
    
    // USE PREFIX [38;5; HERE AT YOUR OWN RISK]
    public static final int FG_CUSTOM1 = 38;
    /**
     * FG_CUSTOM1 and FG_CUSTOM2 form the 38;5 prefix, and the next code in the same sequence is a
     * 256-color palette index, as in printCustom.
     */
    public static final int FG_CUSTOM2 = 5;
    
    // HIGH INTENSITY FG COLORS (16-BIT)
    public static final int FG_DKGRAY = 90;
    /**
     * Bright colors are consecutive codes from 90, so FG_WHITE = 90 + 7 = 97.
     */
    public static final int FG_LTRED = FG_DKGRAY + 1;
    public static final int FG_LTGREEN = FG_DKGRAY + 2;
    public static final int FG_LTYELLOW = FG_DKGRAY + 3;
    public static final int FG_LTBLUE = FG_DKGRAY + 4;
    public static final int FG_LTMAGENTA = FG_DKGRAY + 5;
    public static final int FG_LTCYAN = FG_DKGRAY + 6;
    public static final int FG_WHITE = FG_DKGRAY + 7;
    
    // BACKGROUND COLORS (8-BIT)
    public static final int BG_DEFAULT = 49;
    public static final int BG_BLACK = 40;
    public static final int BG_RED = 41;
    public static final int BG_GREEN = 42;
    public static final int BG_YELLOW = 43;
    public static final int BG_BLUE = 44;
    public static final int BG_MAGENTA = 45;
    public static final int BG_CYAN = 46;
    public static final int BG_LTGRAY = 47;
    
    // USE PREFIX [48;5; HERE AT YOUR OWN RISK]
    public static final int BG_CUSTOM1 = 48;
    public static final int BG_CUSTOM2 = 5;
    
    // HIGH INTENSITY BG COLORS (16-BIT)
    public static final int BG_DKGRAY = 100;
    /**
     * Bright backgrounds follow the same pattern from 100, so BG_WHITE = 107.
     */
    public static final int BG_LTRED = BG_DKGRAY + 1;
    public static final int BG_LTGREEN = BG_DKGRAY + 2;
    public static final int BG_LTYELLOW = BG_DKGRAY + 3;
    public static final int BG_LTBLUE = BG_DKGRAY + 4;
    public static final int BG_LTMAGENTA = BG_DKGRAY + 5;
    public static final int BG_LTCYAN = BG_DKGRAY + 6;
    public static final int BG_WHITE = BG_DKGRAY + 7;
    
    
    
    /**
     * The empty default adds no codes. setGlobal stores the caller's array itself, so later
     * changes to that array show up in output.
     */
    private static int[] globalMods = { };
    
    public static void setGlobal(int[] aGlobalMods)
    {
        globalMods = aGlobalMods;
    }
    
    // CONSTANT VALUES
    private static final String fstart() { return "" + (char)27 + "["; }
    /**
     * Appended after every colored text so that following output starts with default attributes.
     */
    private static final String reset() { return fstart() + RESET_ALL + "m"; }
    
    public static void print(String txt, int... effects) { printv(txt, effects); }
    /**
     * Example: with globalMods {1} and effects {31}, formatStart grows to ESC[1;31; and is trimmed
     * to ESC[1;31m, so "hi" prints as ESC[1;31mhiESC[0m.
     */
    public static void printv(String txt, int[] effects)
    {
        if (!USE_COLOR)
        {
            System.out.print(txt);
            return;
        }
        
        String formatStart = fstart();
        // Global codes come before the caller's, so when both set a color, the caller's code comes
        // later and takes effect in the terminal.
        for (int m : globalMods) formatStart += m + ";";
        for (int ef : effects) formatStart += ef + ";";
        
        formatStart = formatStart.replaceFirst(";$", "") + "m"; // with no effects there is no ";" to take, only the "["
        
        String str = formatStart + txt + reset();
        System.out.print(str);
    }
    
    /**
     * get and getln take varargs, and getvln and getv take an array; the ln forms add the newline
     * after the reset, outside the colored span.
     */
    public static String get(String txt, int... effects) { return getv(txt, effects); }
    public static String getln(String txt, int... effects) { return getv(txt, effects) + "\n"; }
    public static String getvln(String txt, int[] effects) { return getv(txt, effects) + "\n"; }
    
    /**
     * Builds the same sequence as printv but returns it, so the result can be embedded in larger
     * strings.
     */
    public static String getv(String txt, int[] effects)
    {
        if (!USE_COLOR) return txt;
        
        String formatStart = fstart();
        for (int m : globalMods) formatStart += m + ";";
        for (int ef : effects) formatStart += ef + ";";
        
        formatStart = formatStart.replaceFirst(";$", "") + "m"; // with no effects there is no ";" to take, only the "["
        
        String str = formatStart + txt + reset();
        return str;
    }
    
    /**
     * Ignores globalMods; fgCode and bgCode are 256-color palette indices sent as
     * ESC[38;5;fg;48;5;bgm, and both are always set.
     */
    public static void printCustom(String txt, int fgCode, int bgCode)
    {
        if (!USE_COLOR)
        {
            System.out.print(txt);
            return;
        }
        String formatStart = fstart() + FG_CUSTOM1 + ";" + FG_CUSTOM2 + ";" + fgCode + ";" + BG_CUSTOM1 + ";" + BG_CUSTOM2 + ";" + bgCode;
        String str = formatStart + "m" + txt + reset();
        System.out.print(str);
    }
    /**
     * The newline comes after the reset, so the line break carries no color.
     */
    public static void printlnCustom(String txt, int fgCode, int bgCode)
    {
        printCustom(txt, fgCode, bgCode);
        System.out.println();
    }
}
