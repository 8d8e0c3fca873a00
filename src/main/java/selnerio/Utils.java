/*
 * Static helpers used across the program: sleeping and clearing the console, repeating and
 * trimming strings, swapping array elements, Python-style ranges, boxing primitive arrays, random
 * filling, and an HTTP GET that returns the response body as one string. None of them keeps state.
 * Exceptions in sleep, clearScreen and the HTTP call are caught; response prints a message and
 * returns null.
 */
package selnerio;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

public class Utils
{
    public static void sleep(int ms)
    {
        try
        {
            // An interrupt ends the wait early without any error reaching the caller.
            TimeUnit.MILLISECONDS.sleep(ms);
        }
        catch (Exception e) { }
    }
    
    // reset = clear through the Windows "cls" command, otherwise through ANSI escape codes
    public static void clearScreen(boolean reset)
    {
        if (reset)
        {
            try
            {
                // Runs the Windows cls command with inheritIO so it acts on this console; waitFor
                // blocks until it finishes, and any failure to start it is ignored.
                ProcessBuilder pb = new ProcessBuilder("cmd", "/c", "cls");
                pb.inheritIO().start().waitFor();
            }
            catch (Exception ex) { }
        }
        else
            System.out.print("\033[H\033[2J");
    }
    
    /**
     * A reps value of zero or less gives an empty string.
     */
    public static String strRepeat(String toCopy, int reps)
    {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < reps; i++)
            s.append(toCopy);
        return s.toString();
    }
    
    // returns true if a substring range has valid indices
    public static boolean isValidSubStrRange(String str, int[] arr)
    {
        // Indices may equal str.length(), as substring allows: for "abc", {1,3} and {3,3} pass,
        // while {2,1} and {0,4} fail.
        if (arr == null || arr.length != 2) return false;

        // begin index exists
        boolean beginIdx = (arr[0] >= 0 && arr[0] <= str.length());
        
        // end index exists
        boolean endIdx = (arr[1] >= 0 && arr[1] <= str.length());
        
        // start index is before end index
        boolean flipped = (arr[0] <= arr[1]);
        
        return beginIdx && endIdx && flipped;
    }
    
    public static String ltrim(String str)
    {
        int rmCount = 0;
        for (int i = 0; i < str.length(); i++)
        {
            char ch = str.charAt(i);
            if (Character.isWhitespace(ch))
                rmCount++;
            else
                break;
        }
        // An all-whitespace string is counted in full, giving an empty string.
        return str.substring(rmCount);
    }
    
    public static String rtrim(String str)
    {
        int idx = str.length() - 1;
        // Scans back to the last non-whitespace character; if there is none, idx ends at -1 and
        // the result is empty.
        for (; idx >= 0 && Character.isWhitespace(str.charAt(idx)); idx--);
        return str.substring(0, idx+1);
    }
    
    // swap a[i] and a[j]
    public static void swap(int[] x, int i, int j)
    {
        int temp = x[i];
        x[i] = x[j];
        x[j] = temp;
    }
    
    public static String responseRemoteClick(String url)
    {
        return response(url);
    }
    
    public static String response(String url)
    {
        String serverResponse = null;

        HttpURLConnection connection = null;
        try {
            // Sends a plain GET with default settings; an HTTP error status makes getInputStream
            // throw, which lands in the catch.
            connection = (HttpURLConnection)new URL(url).openConnection();
            
            InputStream is = connection.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            
            // Read all lines
            String line;
            // Set only after the stream opens, so null means the request failed and an empty
            // string means an empty body.
            serverResponse  = "";
            while ((line = br.readLine()) != null)
                serverResponse += line;
            br.close();
            
        }
        catch (Exception ex)
        {
            System.out.println("Can't connect to server for remote click... " + ex);
        }
        finally
        {
            if (connection != null)
                connection.disconnect();
        }
        
        return serverResponse;
    }
    
    
    
    // HELPER FUNCTIONS
    //  -- MIMICS RANGE() IN PYTHON (0,x)
    public static int[] range(int n) { return range(0, n); }
    
    //  -- MIMICS RANGE() IN PYTHON (x,y)
    public static int[] range(int from, int to)
    {
        // to must be at least from; range(2,5) gives {2,3,4}, and range(n) gives 0 to n-1.
        int[] newArr = new int[to - from];
        for (int i = from; i < to; i++)
            newArr[i - from] = i;
        return newArr;
    }
    
    // concatenation of range(from1, to1) and range(from2, to2)
    public static int[] dblRange(int from1, int to1, int from2, int to2)
    {
        java.util.ArrayList<Integer> toWrap = new java.util.ArrayList<Integer>();
        // Each loop adds nothing when its to is not above its from; dblRange(0,2,5,7) gives
        // {0,1,5,6}.
        for (int i = from1; i < to1; i++)
            toWrap.add(i);
        for (int i = from2; i < to2; i++)
            toWrap.add(i);
        
        int[] newArr = new int[toWrap.size()];
        for (int i = 0; i < newArr.length; i++)
            newArr[i] = toWrap.get(i);
        return newArr;
    
    }
    
    public static Integer[] toObj(int[] ints)
    {
        Integer[] objs = new Integer[ints.length];
        for (int i = 0; i < ints.length; i++)
            objs[i] = ints[i];
        return objs;
    }
    
    public static Float[] toObj(float[] flts)
    {
        Float[] objs = new Float[flts.length];
        for (int i = 0; i < flts.length; i++)
            objs[i] = flts[i];
        return objs;
    }
    
    public static int[] alToInts(java.util.ArrayList<Integer> al)
    {
        int[] newArr = new int[al.size()];
        for (int i = 0; i < newArr.length; i++)
            newArr[i] = al.get(i);
        return newArr;
    }
    
    public static int[] fillWithRandInts(int size, final int RANDMIN, final int RANDMAX)
    {
        java.util.Random r = new java.util.Random();
        int[] arr = new int[size];
        for (int i = 0; i < arr.length; i++)
            arr[i] = r.nextInt(RANDMAX-RANDMIN) + RANDMIN;
        return arr;
    }
}
