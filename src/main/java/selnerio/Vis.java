/*
 * Draws data structures, sort steps, menus and labels as coloured text and shows them on the
 * terminal. Each public drawing method reads a structure, lays its characters and colours out on a
 * Canvas, and wraps the rendered text in a ScreenPart of one or more frames. Callers put parts
 * into numbered slots with set(), then call display(). display() prints every frame and then
 * either reads a menu line or waits in the way clickType and runOnAuto select. After a menu line
 * has been read, menuSyntaxCheck, menuGetMeth, menuArgCount and menuGetArg report the parsed
 * command. The colour profile prof and the options opts are shared, static, and read at drawing
 * time.
 */
package selnerio;

import selnerio.ds.Avl;
import selnerio.ds.BNode;
import selnerio.ds.AvlNode;
import selnerio.ds.Bst;
import selnerio.ds.BstNode;
import selnerio.ds.Dictionary;
import selnerio.ds.DoublyLinkedList;
import selnerio.ds.Ds;
import selnerio.ds.Graph;
import selnerio.ds.HashNode;
import selnerio.ds.HashTableChaining;
import selnerio.ds.Heap;
import selnerio.ds.KeyValuePair;
import selnerio.ds.LinkedList;
import selnerio.ds.List;
import selnerio.ds.Queue;
import selnerio.ds.Rbt;
import selnerio.ds.RbtNode;
import selnerio.ds.Stack;
import selnerio.ds.TwoThreeTree;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The screen. It is a list of slots shown top to bottom; each slot holds a ScreenPart that one of the
 * methods below has drawn. display() plays the parts frame by frame, then reads the command typed at a
 * menu or waits for a click. Drawing never changes what it draws: structures are read quietly.
 */
public class Vis
{
    public static boolean runOnAuto = false;         // frames advance on a timer (Main sets it from Config)
    public static VisOpts opts = new VisOpts();       // options for array()

    // how a frame without a menu waits (TIMED while runOnAuto); REMOTE polls the click server
    static ClickType clickType = Config.USE_REMOTE_CLICK ? ClickType.REMOTE : ClickType.MANUAL;
    /**
     * Polled only when the wait type is REMOTE, until the server gives a non-blank answer.
     */
    static String remoteClickUrl = Config.REMOTE_CLICK_URL;

    private static final int FRAME_MS = 150;          // between two frames of one part
    private static final int TIMED_MS = 800;          // one step on auto
    private static final int POLL_MS = 250;           // between two polls of the click server
    /**
     * Passed to Utils.clearScreen before each frame, so the screen is cleared in the way that
     * suits the host system.
     */
    private static final boolean WINDOWS = System.getProperty("os.name").toLowerCase().contains("win");

    /**
     * Read by every drawing method when it runs, so a new profile affects only parts drawn after
     * the change.
     */
    private static VisColorProfile prof = new VisColorProfile(VisColorProfile.PROFILE_DEFAULT);
    /**
     * The index is the vertical order on screen. Entries can be null, and display() skips them.
     */
    private static final ArrayList<ScreenPart> slots = new ArrayList<>();

    // the last line typed at a menu:  name  or  name(arg, arg, ...)
    private static final Pattern COMMAND = Pattern.compile("\\s*([^\\s(),]+)\\s*(?:\\((.*)\\))?\\s*");
    /**
     * These three fields are overwritten by each parseCommand. Before the first menu line the
     * command is invalid, with an empty name and no arguments.
     */
    private static boolean cmdValid = false;
    private static String cmdName = "";
    private static String[] cmdArgs = new String[0];

    /**
     * Created on first use, and created again if System.in has been replaced, since inSource
     * records which stream the reader wraps.
     */
    private static BufferedReader in;
    private static InputStream inSource;


    //////////////////////////////////////////////////////////////////////////
    // the screen
    //////////////////////////////////////////////////////////////////////////

    public static void set(int slot, ScreenPart part)
    {
        // Grows the list with null slots, so set(3, p) on an empty screen leaves slots 0 to 2
        // blank and they print nothing.
        while (slots.size() <= slot)
            slots.add(null);
        slots.set(slot, part);
    }

    public static void clear()
    {
        // After this, display() prints one empty frame and then waits, because no menu is left.
        slots.clear();
    }

    public static void display()
    {
        // Starts at 1 so that an empty screen still prints once and waits. Otherwise the count is
        // the largest frame count among the parts.
        int numFrames = 1;
        boolean hasMenu = false;
        for (ScreenPart part : slots)
        {
            if (part == null) continue;
            numFrames = Math.max(numFrames, part.getNumFrames());
            // A single menu part anywhere on the screen makes display() read a command line
            // instead of waiting for a click.
            hasMenu |= part instanceof ScreenPartMenu;
        }

        // Every part is asked for frame f up to the longest part's count. How a part with fewer
        // frames answers is up to ScreenPart.
        for (int f = 0; f < numFrames; f++)
        {
            // The pause comes only between frames, so the first frame appears at once.
            if (f > 0) Utils.sleep(FRAME_MS);
            Utils.clearScreen(WINDOWS);

            StringBuilder screen = new StringBuilder();
            for (ScreenPart part : slots)
            {
                if (part == null) continue;
                screen.append(part.getFrame(f));
                // A menu gets no newline, so the cursor stays after its "? " prompt for typing.
                if (!(part instanceof ScreenPartMenu))
                    screen.append('\n');
            }
            // The whole frame is built first and printed at once, which keeps partial screens from
            // showing.
            System.out.print(screen);
            System.out.flush();
        }

        if (hasMenu)
            parseCommand(readLine());
        else
            waitForClick();
    }

    private static void waitForClick()
    {
        // Only MANUAL turns into TIMED while running on auto. REMOTE keeps polling even on auto.
        ClickType type = (clickType == ClickType.MANUAL && runOnAuto) ? ClickType.TIMED : clickType;
        switch (type)
        {
            case TIMED:
                Utils.sleep(TIMED_MS);
                break;
            case REMOTE:
                // The answer is used only to end the wait and is then dropped. If the server never
                // answers, the loop never ends.
                String answer = Utils.responseRemoteClick(remoteClickUrl);
                while (answer == null || answer.trim().isEmpty())
                {
                    Utils.sleep(POLL_MS);
                    answer = Utils.responseRemoteClick(remoteClickUrl);
                }
                break;
            default:
                // A manual click is the Enter key. The typed text is ignored, and the end of input
                // exits through readLine.
                readLine();
                break;
        }
    }

    // one line of standard input; the end of input ends the program as quit does
    private static String readLine()
    {
        // Compares references, so a stream installed with System.setIn is picked up on the next
        // read.
        if (inSource != System.in)
        {
            inSource = System.in;
            in = new BufferedReader(new InputStreamReader(System.in));
        }

        String line = null;
        // An IOException leaves line null, so a failed read ends the program just as the end of
        // input does.
        try { line = in.readLine(); }
        catch (IOException e) { }

        if (line == null)
            System.exit(0);
        return line;
    }


    //////////////////////////////////////////////////////////////////////////
    // the command typed at the menu
    //////////////////////////////////////////////////////////////////////////

    private static void parseCommand(String line)
    {
        // The name is the first run of characters that are not spaces, parentheses or commas. An
        // optional parenthesised part may follow, and only spaces may come after it. For example,
        // "Insert(5, 7)" gives name Insert with arguments 5 and 7, "Print" gives no arguments, and
        // "a b" does not match, so cmdValid is false and the name is empty.
        Matcher m = COMMAND.matcher(line);
        cmdValid = m.matches();
        cmdName = cmdValid ? m.group(1) : "";

        // the arguments are the text between the first '(' and the last ')', split at commas
        String inner = (cmdValid && m.group(2) != null) ? m.group(2).trim() : "";
        // With the -1 limit, empty pieces are kept: "Add(1,,2)" gives "1", "", "2", and "Add(1,)"
        // gives "1", "". "Add()" gives no arguments at all.
        cmdArgs = inner.isEmpty() ? new String[0] : inner.split(",", -1);
        for (int i = 0; i < cmdArgs.length; i++)
            cmdArgs[i] = cmdArgs[i].trim();
    }

    public static boolean menuSyntaxCheck() { return cmdValid; }

    public static String menuGetMeth() { return cmdName; }

    public static int menuArgCount() { return cmdArgs.length; }

    /**
     * Throws ArrayIndexOutOfBoundsException for i outside 0 to menuArgCount() - 1.
     */
    public static String menuGetArg(int i) { return cmdArgs[i]; }


    //////////////////////////////////////////////////////////////////////////
    // text parts and colours
    //////////////////////////////////////////////////////////////////////////

    public static void setColorProfile(VisColorProfile profile)
    {
        prof = profile;
    }

    public static void setColorProfile(int profileId)
    {
        // Builds a fresh profile from the id. Parts already drawn keep the colours they were
        // rendered with.
        prof = new VisColorProfile(profileId);
    }

    public static ScreenPartMenu menu(String prompt)
    {
        // The prompt always ends in "?". For example, "Choose" becomes "Choose\n?", "Go?" stays as
        // it is, and an empty prompt becomes "?". The space after it is left uncoloured.
        String text = Utils.rtrim(prompt);
        if (!text.endsWith("?"))
            text += text.isEmpty() ? "?" : "\n?";
        return new ScreenPartMenu(new String[]{ col(text, prof.menu) + " " });
    }

    public static ScreenPart label(String text)
    {
        return label(text, null);
    }

    // range is a [begin, end) substring drawn in the highlight colour
    public static ScreenPart label(String text, int[] range)
    {
        // An invalid range draws the whole text plainly. For example, "Hello" with {1, 3} draws
        // "H", then "el" highlighted, then "lo".
        if (!Utils.isValidSubStrRange(text, range))
            return part(col(text, prof.label));

        return part(col(text.substring(0, range[0]), prof.label)
                  + col(text.substring(range[0], range[1]), prof.labelHlChar)
                  + col(text.substring(range[1]), prof.label));
    }

    public static ScreenPart error(String text)
    {
        return part(col(text, prof.error));
    }


    //////////////////////////////////////////////////////////////////////////
    // arrays, lists, stacks and queues
    //////////////////////////////////////////////////////////////////////////

    public static ScreenPart array(Character[] a, String label)
    {
        // A null array draws only this hint in the label colour, with no cells.
        if (a == null)
            return part(col(label + ": not created yet. Use New(size) to create it", prof.arrayLabel));
        return arrayPart(a, label, null, 0);
    }

    // align places the values in their cells: 0 left, 1 centre, 2 right
    public static ScreenPart array(Integer[] data, String label, int[] marks, int align)
    {
        return arrayPart(data, label, marks, align);
    }

    private static ScreenPart arrayPart(Object[] data, String label, int[] marks, int align)
    {
        // The data colour set in opts replaces the profile's data colour. Marked cells still use
        // the focus colour.
        int[] dataColor = (opts.dataColorOverride != null) ? opts.dataColorOverride : prof.arrayData;
        int[][] colors = new int[data.length][];
        // Index colours are only made when opts.showIndices is set, and cells() draws the index
        // row only when it gets them.
        int[][] idxColors = opts.showIndices ? new int[data.length][] : null;
        for (int i = 0; i < data.length; i++)
        {
            colors[i] = contains(marks, i) ? prof.arrayFocus : dataColor;
            if (idxColors != null) idxColors[i] = prof.arrayIndices;
        }

        Canvas cv = new Canvas();
        cv.put(0, 0, label, prof.arrayLabel);
        // cells returns the column after "]", so the "indices" caption goes one column past the
        // box, on the index row (row 2).
        int end = cells(cv, 1, 0, strs(data), colors, prof.arrayBorder, idxColors, align);
        if (opts.showIndices && opts.showIndicesLbl)
            cv.put(2, end + 1, "indices", prof.arrayIndices);
        return part(cv.render());
    }

    public static <T> ScreenPart list(List<T> l, String label)
    {
        // The values are read between Ds.allQuiet and Ds.allTalk, so the getValueAt calls happen
        // in quiet mode.
        Ds.allQuiet();
        Object[] items = new Object[l.size()];
        for (int i = 0; i < items.length; i++)
            items[i] = l.getValueAt(i);
        Ds.allTalk();

        return listPart(items, label);
    }

    public static ScreenPart list(Integer[] l, String label)
    {
        return listPart(l, label);
    }

    private static ScreenPart listPart(Object[] items, String label)
    {
        int[][] colors = new int[items.length][];
        int[][] idxColors = new int[items.length][];
        // Every entry refers to the same profile array, which is fine because the arrays are only
        // read.
        Arrays.fill(colors, prof.listData);
        Arrays.fill(idxColors, prof.dim);

        Canvas cv = new Canvas();
        cv.put(0, 0, label, prof.list);
        // Lists always show their indices in the dim colour, with values aligned left.
        cells(cv, 1, 0, strs(items), colors, prof.list, idxColors, 0);
        return part(cv.render());
    }

    public static <T> ScreenPart stack(Stack<T> s, String label)
    {
        return stack(s, label, 0);
    }

    // top first, drawn upright; height is the least number of rows, so that stacks side by side line up
    public static <T> ScreenPart stack(Stack<T> s, String label, int height)
    {
        // Pops everything, top first, and pushes it back in reverse order. A stack 1, 2, 3 with 3
        // on top gives items [3, 2, 1], and pushing 1, then 2, then 3 restores it.
        ArrayList<T> items = new ArrayList<>();
        Ds.allQuiet();
        while (!s.isEmpty())
            items.add(s.pop());
        for (int i = items.size() - 1; i >= 0; i--)
            s.push(items.get(i));
        Ds.allTalk();

        // w is the widest item, at least 1, and it sets the inner width of the drawn stack.
        int w = 1;
        for (T item : items)
            w = Math.max(w, ("" + item).length());
        // Padding rows come first. With 2 items and height 4, rows 0 and 1 are empty and the top
        // item lands on row 2, so items sit at the bottom as on a real stack.
        int rows = Math.max(items.size(), height);

        Canvas cv = new Canvas();
        // putLines returns the row after the label, so a label of several lines pushes the stack
        // down.
        int r = putLines(cv, 0, 0, label, prof.stackLabel);
        for (int i = 0; i < rows; i++, r++)
        {
            int k = i - (rows - items.size());
            String item = (k >= 0) ? "" + items.get(k) : "";
            cv.put(r, 0, "|", prof.stackBorder);
            // Centres the item between the borders at columns 0 and w+3. For example, with w=3,
            // the item "7" goes at column 3 and the borders at 0 and 6.
            cv.put(r, 2 + (w - item.length()) / 2, item, prof.stackData);
            cv.put(r, w + 3, "|", prof.stackBorder);
        }
        // The base is w+4 characters wide, matching the walls on both sides.
        cv.put(r, 0, "+" + Utils.strRepeat("-", w + 2) + "+", prof.stackBorder);
        return part(cv.render());
    }

    public static <T> ScreenPart queue(Queue<T> q, String label)
    {
        return queue(q, label, 0);
    }

    // front to back; minCells is the least number of cells drawn
    public static <T> ScreenPart queue(Queue<T> q, String label, int minCells)
    {
        // Dequeues from q.clone() and not from q, so the queue that was passed in is not emptied
        // here.
        Queue<T> copy = q.clone();
        ArrayList<String> items = new ArrayList<>();
        while (!copy.isEmpty())
            items.add("" + copy.dequeue());
        // Blank cells are added until there are minCells cells, so queues drawn together keep the
        // same length.
        while (items.size() < minCells)
            items.add("");

        int[][] colors = new int[items.size()][];
        Arrays.fill(colors, prof.queueData);

        Canvas cv = new Canvas();
        cv.put(0, 0, label, prof.queueLabel);
        cv.put(1, 0, "front", prof.queueLabel);
        // The cells share row 1 with "front" and start at column 6, just after it. No index row is
        // drawn.
        int end = cells(cv, 1, 6, items.toArray(new String[0]), colors, prof.queueBorder, null, 0);
        // Placed one column past the closing bracket that cells reported.
        cv.put(1, end + 1, "back", prof.queueLabel);
        return part(cv.render());
    }


    //////////////////////////////////////////////////////////////////////////
    // linked lists
    //////////////////////////////////////////////////////////////////////////

    public static <T> ScreenPart linkedList(LinkedList<T> ll, String label)
    {
        // For each index, reads the value, the node id and the next reference in quiet mode, and
        // nodes() draws them.
        Ds.allQuiet();
        int n = ll.size();
        Object[] data = new Object[n];
        int[] ids = new int[n], refs = new int[n];
        for (int i = 0; i < n; i++)
        {
            data[i] = ll.getValueAt(i);
            ids[i] = ll.getIdAt(i);
            refs[i] = ll.getRefAt(i);
        }
        Ds.allTalk();

        return nodes(label, data, ids, refs, null, prof.linkedList, prof.linkedListItem);
    }

    public static <T> ScreenPart doublyLinkedList(DoublyLinkedList<T> dll, String label)
    {
        Ds.allQuiet();
        // Same as the singly linked list, with the previous reference as well, which adds a "prev"
        // line to every box.
        int n = dll.size();
        Object[] data = new Object[n];
        int[] ids = new int[n], refs = new int[n], prevRefs = new int[n];
        for (int i = 0; i < n; i++)
        {
            data[i] = dll.getValueAt(i);
            ids[i] = dll.getIdAt(i);
            refs[i] = dll.getRefAt(i);
            prevRefs[i] = dll.getPrevRefAt(i);
        }
        Ds.allTalk();

        return nodes(label, data, ids, refs, prevRefs, prof.doublyLinkedList, prof.doublyLinkedListItem);
    }

    // the nodes as boxes with their data, (prev ref,) id and next ref, five to a row
    private static ScreenPart nodes(String label, Object[] data, int[] ids, int[] refs, int[] prevRefs,
                                    int[] border, int[] item)
    {
        // Five boxes per row of the drawing. Node i goes in box row i / 5, at position i % 5
        // within it.
        final int PER_ROW = 5;
        String[] keys = (prevRefs == null) ? new String[]{ "data", "id", "next" }
                                           : new String[]{ "data", "prev", "id", "next" };
        String[][] vals = new String[data.length][];
        int vw = 1;
        for (int i = 0; i < data.length; i++)
        {
            // vw is the widest value over every node and field, so all boxes have the same width.
            vals[i] = (prevRefs == null) ? new String[]{ "" + data[i], "" + ids[i], "" + refs[i] }
                                         : new String[]{ "" + data[i], "" + prevRefs[i], "" + ids[i], "" + refs[i] };
            for (String v : vals[i])
                vw = Math.max(vw, v.length());
        }
        int boxW = vw + 9;                      // "| " + key(4) + " " + value + " |"
        String arrow = (prevRefs == null) ? " ---> " : " <--> ";
        // For 3 keys this gives 1, the id line. For 4 keys it gives 2, again the id line below
        // prev.
        int idRow = keys.length - 2;            // the arrows point at the id row

        Canvas cv = new Canvas();
        cv.put(0, 0, label, prof.linkedListLbl);
        cv.put(1, 0, "head", prof.linkedListLbl);
        // An empty list shows just "head -> null" and draws no boxes.
        if (data.length == 0)
            cv.put(1, 5, "-> null", border);

        for (int i = 0; i < data.length; i++)
        {
            int top = 2 + (i / PER_ROW) * (keys.length + 3);
            int left = (i % PER_ROW) * (boxW + arrow.length());
            String edge = "+" + Utils.strRepeat("-", boxW - 2) + "+";
            cv.put(top, left, edge, border);
            for (int k = 0; k < keys.length; k++)
            {
                cv.put(top + 1 + k, left, "|", border);
                cv.put(top + 1 + k, left + 2, keys[k], prof.linkedListLbl);
                // Values end at the right edge of a vw-wide field that starts after "| ", the
                // 4-character key and a space. The data line uses the item colour, and the other
                // lines use c5.
                cv.put(top + 1 + k, left + 7 + vw - vals[i][k].length(), vals[i][k], (k == 0) ? item : prof.c5);
                cv.put(top + 1 + k, left + boxW - 1, "|", border);
            }
            cv.put(top + keys.length + 1, left, edge, border);
            // The last node always points to null. A box that ends a row of five still gets its
            // arrow to the right, even though the next node is drawn on the next row.
            String after = (i == data.length - 1) ? " ---> null" : arrow;
            cv.put(top + 1 + idRow, left + boxW, after, border);
        }
        return part(cv.render());
    }


    //////////////////////////////////////////////////////////////////////////
    // dictionaries
    //////////////////////////////////////////////////////////////////////////

    public static <K, V> ScreenPart dict(Dictionary<K, V> d, String label)
    {
        return dict(d, label, null);
    }

    // every slot with its index, key and value; lit slots in the focus colour
    public static <K, V> ScreenPart dict(Dictionary<K, V> d, String label, int[] lit)
    {
        KeyValuePair<K, V>[] table = d.getTable();
        String[][] rows = new String[table.length][];
        // The smallest widths fit the headers "idx", "key" and "value". Each column then widens to
        // its longest entry.
        int[] w = { 3, 3, 5 };
        for (int i = 0; i < table.length; i++)
        {
            KeyValuePair<K, V> p = table[i];
            // DELETED is matched by reference, and such a slot shows "<deleted>" with no value. A
            // null slot shows only its index.
            if (p == null)
                rows[i] = new String[]{ "" + i, "", "" };
            else if (p == d.DELETED)
                rows[i] = new String[]{ "" + i, "<deleted>", "" };
            else
                rows[i] = new String[]{ "" + i, "" + p.getKey(), "" + p.getValue() };
            for (int c = 0; c < 3; c++)
                w[c] = Math.max(w[c], rows[i][c].length());
        }

        // Each column gets w+2 dashes, matching the space on each side of the cell text in
        // tableRow.
        String line = "+";
        for (int c = 0; c < 3; c++)
            line += Utils.strRepeat("-", w[c] + 2) + "+";

        Canvas cv = new Canvas();
        cv.put(0, 0, label + " (" + d.collisionMethod() + ")", prof.dictLabel);
        cv.put(1, 0, line, prof.dictBorder);
        tableRow(cv, 2, w, new String[]{ "idx", "key", "value" }, prof.dictOther);
        cv.put(3, 0, line, prof.dictBorder);
        for (int i = 0; i < rows.length; i++)
        {
            // A lit slot takes the focus colour before the deleted colour, and both take
            // precedence over the plain data colour.
            int[] color = contains(lit, i) ? prof.arrayFocus
                        : (table[i] == d.DELETED) ? prof.dictDeleted : prof.dictData;
            // The index cell is left blank here and written next, aligned right, with its own
            // colour.
            tableRow(cv, 4 + i, w, new String[]{ "", rows[i][1], rows[i][2] }, color);
            cv.put(4 + i, 2 + w[0] - rows[i][0].length(), rows[i][0], contains(lit, i) ? prof.arrayFocus : prof.dictOther);
        }
        cv.put(4 + rows.length, 0, line, prof.dictBorder);
        return part(cv.render());
    }

    /**
     * Each cell starts two columns after its border, and the next border is w+3 further on. With
     * widths {3, 3, 5}, the borders fall at 0, 6, 12 and 20, which matches the dashed line.
     */
    private static void tableRow(Canvas cv, int r, int[] w, String[] cells, int[] color)
    {
        int c = 0;
        for (int k = 0; k < cells.length; k++)
        {
            cv.put(r, c, "|", prof.dictBorder);
            cv.put(r, c + 2, cells[k], color);
            c += w[k] + 3;
        }
        cv.put(r, c, "|", prof.dictBorder);
    }

    public static <K, V> ScreenPart hashChain(HashTableChaining<K, V> ht, String label)
    {
        return hashChain(ht, label, null);
    }

    // every bucket with its chain; a removed node (null key) is shown as deleted
    public static <K, V> ScreenPart hashChain(HashTableChaining<K, V> ht, String label, int[] lit)
    {
        HashNode<K, V>[] table = ht.getTable();
        Canvas cv = new Canvas();
        cv.put(0, 0, label, prof.dictLabel);
        // iw is the number of digits in the largest index. With 12 buckets it is 2, so indices
        // print as "[ 3]" and "[11]".
        int iw = ("" + (table.length - 1)).length();
        for (int i = 0; i < table.length; i++)
        {
            int r = i + 1;
            boolean on = contains(lit, i);
            String idx = "[" + Utils.strRepeat(" ", iw - ("" + i).length()) + i + "]";
            cv.put(r, 0, idx, on ? prof.arrayFocus : prof.dictOther);
            int c = idx.length();
            // A bucket that holds the DELETED marker itself shows one "<deleted>" entry and no
            // chain or "-> null".
            if (table[i] == ht.DELETED)
            {
                cv.put(r, c, " -> ", prof.dictBorder);
                cv.put(r, c + 4, "<deleted>", prof.dictDeleted);
                continue;
            }
            // Walks the chain through next, writing " -> (node)" for each node. An empty bucket
            // shows only "[i] -> null".
            for (HashNode<K, V> node = table[i]; node != null; node = node.next)
            {
                cv.put(r, c, " -> ", prof.dictBorder);
                c += 4;
                boolean removed = node.getKey() == null;
                String text = removed ? "<deleted>" : "(" + node + ")";
                // A removed node keeps the deleted colour even in a lit bucket.
                cv.put(r, c, text, removed ? prof.dictDeleted : on ? prof.arrayFocus : prof.dictData);
                c += text.length();
            }
            cv.put(r, c, " -> null", prof.dictBorder);
        }
        return part(cv.render());
    }


    //////////////////////////////////////////////////////////////////////////
    // trees and heaps: drawn by levels, numbered root 0, children 2i+1 and 2i+2
    //////////////////////////////////////////////////////////////////////////

    private static class TNode
    {
        /**
         * A display copy of one tree node. info is an optional second line under the value. depth
         * and x are filled in by inorder and drawTree.
         */
        String text, info = "";
        int[] color, infoColor, edgeColor;
        TNode left, right;
        boolean lit;
        int depth, x, row;          // row: the canvas line drawTree put the node on

        TNode(String text, int[] color, int[] edgeColor, boolean lit)
        {
            this.text = text;
            this.color = color;
            this.edgeColor = edgeColor;
            this.lit = lit;
        }
    }

    public static ScreenPart bst(Bst t)
    {
        // Index -1 lights nothing, because positions are never negative.
        return bst(t, -1, true);
    }

    // index is lit, also where it names an empty child; while searching the branch into it is lit too
    public static ScreenPart bst(Bst t, int index, boolean doingSearch)
    {
        return part(drawTree(bstNodes(t.root, 0, index, doingSearch)).render());
    }

    // the node at index flashes through the delete animation
    public static ScreenPart bstDel(Bst t, int index)
    {
        // The same tree drawing is used as the base for every frame, and only the colours of the
        // lit node change.
        TNode root = bstNodes(t.root, 0, index, false);
        Canvas cv = drawTree(root);
        TNode lit = findLit(root);
        // With no lit node, for example at index -1, a single still frame is returned. A lit
        // "null" made by litNull counts as a lit node.
        if (lit == null)
            return part(cv.render());

        String[] frames = new String[prof.delAnimData.length];
        // start is where drawTree put the text. For "42" at x=10, the text covers columns 9 and
        // 10, and the frame colour goes on columns 8 and 11.
        int row = lit.row, start = lit.x - lit.text.length() / 2;
        for (int f = 0; f < frames.length; f++)
        {
            // Only colours are repainted, and the characters are kept. Every frame repaints the
            // same cells, so frame f shows exactly entry f of the animation colours.
            cv.paint(row, start - 1, prof.delAnimBorder[f]);
            cv.paint(row, start + lit.text.length(), prof.delAnimBorder[f]);
            for (int c = 0; c < lit.text.length(); c++)
                cv.paint(row, start + c, prof.delAnimData[f]);
            frames[f] = cv.render();
        }
        return new ScreenPart(frames);
    }

    public static ScreenPart avl(Avl t)
    {
        return avl(t, -1, true);
    }

    // each node with its height and balance factor
    public static ScreenPart avl(Avl t, int index, boolean showChildIndices)
    {
        return part(drawTree(avlNodes(t.root, 0, index, showChildIndices)).render());
    }

    // as the BST, each node red or black
    public static ScreenPart rbt(Rbt t, int index, boolean mark)
    {
        // Uses bstNodes, which recognises RbtNode. mark decides whether the edge into the lit node
        // is lit too.
        return part(drawTree(bstNodes(t.root, 0, index, mark)).render());
    }

    public static ScreenPart heap(Heap h)
    {
        return heap(h, -1, true);
    }

    // items[0..size) as a tree and as an array; with isIndex the index under the array is lit too
    public static ScreenPart heap(Heap h, int index, boolean isIndex)
    {
        // Only items[0..size) are drawn. Positions at size or beyond count as empty children.
        int[] items = h.getItemArray();
        int size = h.size();
        Canvas cv = drawTree(heapNodes(items, size, 0, index));

        String[] vals = new String[size];
        int[][] colors = new int[size][], idxColors = new int[size][];
        for (int i = 0; i < size; i++)
        {
            vals[i] = "" + items[i];
            colors[i] = (i == index) ? prof.arrayFocus : prof.arrayData;
            idxColors[i] = (i == index && isIndex) ? prof.arrayFocus : prof.arrayIndices;
        }
        // The array starts one blank row below the tree, and its values are aligned right.
        int r = cv.height() + 1;
        cv.put(r, 0, "As an array:", prof.arrayLabel);
        cells(cv, r + 1, 0, vals, colors, prof.arrayBorder, idxColors, 2);
        return part(cv.render());
    }

    // level by level, each node's keys together, the visited node lit
    public static ScreenPart twoThreeTree(TwoThreeTree t, BNode visited)
    {
        Canvas cv = new Canvas();
        // An empty tree draws only "(empty tree)".
        if (t.root == null)
            cv.put(0, 0, "(empty tree)", prof.nodeNull);
        else
            draw23(cv, t.root, 0, 0, visited, new int[1]);
        return part(cv.render());
    }

    // draws the subtree from column left, children side by side under their parent;
    // returns the width it takes and gives the node's centre in centre[0]
    private static int draw23(Canvas cv, BNode n, int depth, int left, BNode visited, int[] centre)
    {
        // Keys are read up to the first null, at most three. Keys 3 and 7 give "[3|7]".
        String text = "[";
        for (int i = 0; i < 3 && n.getKey(i) != null; i++)
            text += ((i > 0) ? "|" : "") + n.getKey(i);
        text += "]";

        int width = 0;
        ArrayList<Integer> centres = new ArrayList<>();
        // Children are drawn first, left to right, each starting where the one before ended, with
        // a 2-column gap between them.
        for (int c = 0; c < 4; c++)
        {
            if (n.getChild(c) == null) continue;
            int[] cc = new int[1];
            width += draw23(cv, n.getChild(c), depth + 1, left + width, visited, cc) + 2;
            centres.add(cc[0]);
        }
        // A parent sits midway between its first and last child. With child centres 2 and 12, mid
        // is 7. A leaf is centred on its own text. The node never starts left of its own column.
        int mid = centres.isEmpty() ? left + text.length() / 2
                                    : (centres.get(0) + centres.get(centres.size() - 1)) / 2;
        mid = Math.max(mid, left + text.length() / 2);

        // Node lines are on even rows (depth*2), and branch lines are on the odd row just below.
        cv.put(depth * 2, mid - text.length() / 2, text, (n == visited) ? prof.nodeFocus : prof.nodeNormal);
        for (int cc : centres)
        {
            // A child more than one column to the left gets "/", one more than one to the right
            // gets "\", and any other gets "|". Each branch sits halfway: with mid 7 and a child
            // at 2, a "/" goes at column 4.
            String branch = (cc < mid - 1) ? "/" : (cc > mid + 1) ? "\\" : "|";
            cv.put(depth * 2 + 1, (cc + mid) / 2, branch, prof.edgeNormal);
        }
        centre[0] = mid;
        // Removes the trailing gap after the last child, but keeps at least the width of the
        // node's own text, so a leaf returns its text length.
        return Math.max(width - 2, text.length());
    }

    private static TNode litNull(int pos, int index, boolean edge)
    {
        // An empty child is shown only where it is the lit position. Everywhere else the branch
        // ends there.
        if (pos != index)
            return null;
        return new TNode("null", prof.nodeNullFocus, edge ? prof.edgeNullFocus : prof.edgeNull, true);
    }

    /**
     * Positions follow heap numbering: root 0, left child 2i+1, right child 2i+2. For example, the
     * right child of the root's left child is 4.
     */
    private static TNode bstNodes(BstNode n, int pos, int index, boolean edge)
    {
        if (n == null)
            return litNull(pos, index, edge);

        boolean lit = (pos == index);
        TNode t;
        if (n instanceof RbtNode)
        {
            // A node colour of 1 is taken as black. A lit red-black node keeps its colour, with
            // Color.INVERT added on through with().
            RbtValue v = new RbtValue(n.getData(), ((RbtNode) n).getColor() == 1);
            int[] color = v.isBlack ? prof.rbtBlackNode : prof.rbtRedNode;
            t = new TNode("" + v.val, lit ? with(color, Color.INVERT) : color,
                          (lit && edge) ? prof.edgeFocus : prof.rbtEdgeNormal, lit);
            // The info line makes drawTree give every level three lines.
            t.info = v.isBlack ? "black" : "red";
            t.infoColor = color;
        }
        else
            t = new TNode("" + n.getData(), lit ? prof.nodeFocus : prof.nodeNormal,
                          (lit && edge) ? prof.edgeFocus : prof.edgeNormal, lit);

        t.left = bstNodes(n.getLeft(), 2 * pos + 1, index, edge);
        t.right = bstNodes(n.getRight(), 2 * pos + 2, index, edge);
        return t;
    }

    private static TNode avlNodes(AvlNode n, int pos, int index, boolean edge)
    {
        if (n == null)
            return litNull(pos, index, edge);

        boolean lit = (pos == index);
        AvlValue v = new AvlValue(n.getData(), n.getHeight(), n.balanceFactor());
        TNode t = new TNode("" + v.val, lit ? prof.nodeFocus : prof.nodeNormal,
                            (lit && edge) ? prof.edgeFocus : prof.edgeNormal, lit);
        // For example, "h2 bf-1", drawn on the line under the value.
        t.info = "h" + v.height + " bf" + v.balanceFactor;
        t.infoColor = lit ? prof.nodeFocus : prof.dataInfo;
        t.left = avlNodes(n.getLeft(), 2 * pos + 1, index, edge);
        t.right = avlNodes(n.getRight(), 2 * pos + 2, index, edge);
        return t;
    }

    /**
     * Positions at size or beyond are empty. In a heap they are never lit by their edge.
     */
    private static TNode heapNodes(int[] items, int size, int pos, int index)
    {
        if (pos >= size)
            return litNull(pos, index, false);

        boolean lit = (pos == index);
        TNode t = new TNode("" + items[pos], lit ? prof.nodeFocus : prof.nodeNormal, prof.edgeNormal, lit);
        t.left = heapNodes(items, size, 2 * pos + 1, index);
        t.right = heapNodes(items, size, 2 * pos + 2, index);
        return t;
    }

    /**
     * Searches pre-order and returns the first lit node. Only the node whose position equals index
     * is lit, so there is at most one.
     */
    private static TNode findLit(TNode t)
    {
        if (t == null || t.lit)
            return t;
        TNode found = findLit(t.left);
        return (found != null) ? found : findLit(t.right);
    }

    /**
     * The visit order gives the left-to-right column order, and depth gives the row.
     */
    private static void inorder(TNode t, int depth, ArrayList<TNode> order)
    {
        if (t == null) return;
        t.depth = depth;
        inorder(t.left, depth + 1, order);
        order.add(t);
        inorder(t.right, depth + 1, order);
    }

    // every node gets its own column, in order; branches run from a node to its children
    private static Canvas drawTree(TNode root)
    {
        Canvas cv = new Canvas();
        if (root == null)
        {
            cv.put(0, 0, "(empty tree)", prof.nodeNull);
            return cv;
        }

        ArrayList<TNode> order = new ArrayList<>();
        inorder(root, 0, order);
        // w is the widest value or info text, and it sets one column width for every node.
        int w = 1;
        int per = 2;                        // node lines (the value, and its info where there is one) plus the branch line
        for (TNode t : order)
        {
            if (t.color != prof.nodeNullFocus)      // a lit null may reach into the gaps
                w = Math.max(w, Math.max(t.text.length(), t.info.length()));
            if (!t.info.isEmpty())
                per = 3;
        }
        // Each node gets a column of w+2. With w=2, the cell is 4 wide, so nodes sit at x = 3, 7,
        // 11, and so on.
        int cell = w + 2;
        for (int k = 0; k < order.size(); k++)
            order.get(k).x = k * cell + cell / 2 + 1;      // room for a lit null at the edge

        for (TNode t : order)
        {
            int row = t.row = t.depth * per;
            // With 2 lines per level, branches leave from the value line. With 3, they leave from
            // the info line under it.
            int last = row + per - 2;       // the branches leave from the node's last line
            // Nodes without info, such as a lit null in a tree that has info lines, use their text
            // to place the underscores.
            String lastText = (per == 3 && !t.info.isEmpty()) ? t.info : t.text;
            int start = t.x - lastText.length() / 2;
            int end = start + lastText.length();
            if (t.left != null)
            {
                // For a node "50" at x=7 (start 6) with its left child at x=3, underscores go at
                // columns 4 and 5, and "/" goes one line down at column 3, right above the child.
                for (int c = t.left.x + 1; c < start; c++)
                    cv.put(last, c, "_", t.left.edgeColor);
                cv.put(last + 1, t.left.x, "/", t.left.edgeColor);
            }
            if (t.right != null)
            {
                for (int c = end; c < t.right.x; c++)
                    cv.put(last, c, "_", t.right.edgeColor);
                cv.put(last + 1, t.right.x, "\\", t.right.edgeColor);
            }
            // The text goes at the same start that bstDel uses to recolour it.
            cv.put(row, t.x - t.text.length() / 2, t.text, t.color);
            if (!t.info.isEmpty())
                cv.put(row + 1, t.x - t.info.length() / 2, t.info, t.infoColor);
        }
        return cv;
    }


    //////////////////////////////////////////////////////////////////////////
    // graph
    //////////////////////////////////////////////////////////////////////////

    public static ScreenPart graph(Graph g)
    {
        return graph(g, null);
    }

    // a mark "XY" lights edge XY, a mark "X" lights vertex X (and, in order, numbers the visited vertices)
    public static ScreenPart graph(Graph g, List<String> marks)
    {
        // The marks are read in quiet mode into a plain list before drawing starts.
        ArrayList<String> m = new ArrayList<>();
        if (marks != null)
        {
            Ds.allQuiet();
            for (int i = 0; i < marks.size(); i++)
                m.add(marks.getValueAt(i));
            Ds.allTalk();
        }
        // Single-letter marks are vertices, and their order here gives the visit numbers 1, 2, 3,
        // and so on.
        ArrayList<String> visited = new ArrayList<>();
        for (String s : m)
            if (s.length() == 1) visited.add(s);

        // the vertices sit on a ring, A at the top
        int n = Graph.MAX_VERTS;
        int[] xs = new int[n], ys = new int[n];
        for (int i = 0; i < n; i++)
        {
            // The angle starts at -π/2, so vertex 0 sits at the top. The ring is centred at row 7,
            // column 22, with a radius of 20 columns across and 7 rows down. Vertex 0 lands at row
            // 0, column 22.
            double a = -Math.PI / 2 + 2 * Math.PI * i / n;
            xs[i] = 22 + (int) Math.round(20 * Math.cos(a));
            ys[i] = 7 + (int) Math.round(7 * Math.sin(a));
        }

        Canvas cv = new Canvas();
        // Painting an uncoloured cell at row 14, column 45 makes the canvas at least 15 rows by 46
        // columns.
        cv.paint(14, 45, null);     // the graph keeps its size however many vertices it has
        for (int i = 0; i < n; i++)
        {
            for (int j = i + 1; j < n; j++)
            {
                // Only the upper triangle i<j is read, and only between active vertices whose
                // weight is above NO_EDGE_VAL.
                if (!g.activeVerts[i] || !g.activeVerts[j] || g.mat[i][j] <= Graph.NO_EDGE_VAL)
                    continue;
                String e1 = "" + Graph.vertNames[i] + Graph.vertNames[j];
                String e2 = "" + Graph.vertNames[j] + Graph.vertNames[i];
                // Either order of the two names lights the edge.
                boolean lit = m.contains(e1) || m.contains(e2);
                int[] color = lit ? prof.graphEdgeFocus : prof.graphEdgeNormal;
                line(cv, ys[i], xs[i], ys[j], xs[j], color);
                if (g.showWeights)
                    cv.put((ys[i] + ys[j]) / 2, (xs[i] + xs[j]) / 2, "" + g.mat[i][j], lit ? prof.graphEdgeFocus : prof.dataInfo);
            }
        }
        // Vertices are drawn after the edges, so "(X)" covers any line that runs under it.
        for (int i = 0; i < n; i++)
        {
            if (!g.activeVerts[i]) continue;
            String name = "" + Graph.vertNames[i];
            boolean lit = m.contains(name);
            int[] border = lit ? prof.graphVertBorderFocus : prof.graphVertBorder;
            cv.put(ys[i], xs[i] - 1, "(", border);
            cv.put(ys[i], xs[i], name, lit ? prof.graphVertNameFocus : prof.graphVertName);
            cv.put(ys[i], xs[i] + 1, ")", border);
            if (g.showVertFocusOrder && visited.contains(name))
                cv.put(ys[i], xs[i] + 2, "" + (visited.indexOf(name) + 1), prof.dataOther);
        }
        return part(cv.render());
    }

    private static void line(Canvas cv, int r1, int c1, int r2, int c2, int[] color)
    {
        int dr = r2 - r1, dc = c2 - c1;
        // Row distance is doubled to make up for tall terminal cells. For example, dr=3 and dc=20
        // give about 17°, which is "-". dr=7 and dc=4 give about 74°, which is "|". dr=4 and dc=8
        // give 45°, which is "\" because both go the same way.
        double angle = Math.toDegrees(Math.atan2(Math.abs(2.0 * dr), Math.abs(dc)));   // a row is about two columns high
        String ch = (angle < 22.5) ? "-" : (angle > 67.5) ? "|" : ((dr > 0) == (dc > 0)) ? "\\" : "/";
        // Horizontal lines step once per column, and the others step once per row. The loop leaves
        // out both endpoints.
        int steps = ch.equals("-") ? Math.abs(dc) : Math.abs(dr);     // one character a column, or a row
        for (int s = 1; s < steps; s++)
        {
            int r = r1 + Math.round((float) dr * s / steps);
            int c = c1 + Math.round((float) dc * s / steps);
            if ((r == r1 && Math.abs(c - c1) <= 1) || (r == r2 && Math.abs(c - c2) <= 1))
                continue;   // keep the vertices clear
            cv.put(r, c, ch, color);
        }
    }

    // a row of values under the column names; inf shown as infinity, emph lit, done marked
    public static ScreenPart table(Integer[] vals, Integer inf, String[] cols, String title, int[] emph,
                                   int spacing, int[] done)
    {
        // w is at least 3 to fit "inf". Values that are null or equal to inf do not widen it.
        int w = 3;
        for (Integer v : vals)
            if (v != null && !v.equals(inf)) w = Math.max(w, ("" + v).length());

        Canvas cv = new Canvas();
        cv.put(0, 0, title, prof.label);
        cv.put(1, 0, "vertex", prof.label);
        cv.put(2, 0, "dist", prof.label);
        cv.put(3, 0, "done", prof.label);
        // Columns start after "vertex". Each column adds spacing and then w, and its text is
        // aligned to its right edge. With spacing 2 and w=3, the first column covers 8 to 10.
        int c = 6;
        for (int i = 0; i < cols.length; i++)
        {
            boolean lit = contains(emph, i), fin = contains(done, i);
            String v = (vals[i] == null || vals[i].equals(inf)) ? "inf" : "" + vals[i];
            c += spacing;
            cv.put(1, c + w - cols[i].length(), cols[i], lit ? prof.arrayFocus : prof.graphVertName);
            // A lit column takes the focus colour before the done colour, and done comes before
            // the plain data colour.
            cv.put(2, c + w - v.length(), v, lit ? prof.arrayFocus : fin ? prof.sorted : prof.arrayData);
            if (fin)
                cv.put(3, c + w - 1, "*", prof.sorted);
            c += w;
        }
        return part(cv.render());
    }


    //////////////////////////////////////////////////////////////////////////
    // sorting:  name: { v0, v1, ... }
    //////////////////////////////////////////////////////////////////////////

    public static ScreenPart sort(int[] list, String name, int[] marks, int[] compared)
    {
        // A single frame. Compared cells take precedence over marked ones, which are shown as
        // sorted.
        return part(sortLine(list, name, marks, compared, false));
    }

    // swaps two neighbours in list and shows it
    public static ScreenPart sortSwap(int[] list, String name, int[] marks, int[] pair)
    {
        // Swaps the caller's array in place. The first frame shows the values before the swap and
        // the second after, both with the pair highlighted.
        String before = sortLine(list, name, marks, pair, false);
        Utils.swap(list, pair[0], pair[1]);
        return new ScreenPart(new String[]{ before, sortLine(list, name, marks, pair, false) });
    }

    // swaps two distant cells in list and shows them leave and land
    public static ScreenPart sortSwapTele(int[] list, String name, int[] marks, int[] pair)
    {
        // Three frames: the pair highlighted, the pair blanked, and the pair after the swap.
        String before = sortLine(list, name, marks, pair, false);
        String gone = sortLine(list, name, marks, pair, true);
        Utils.swap(list, pair[0], pair[1]);
        return new ScreenPart(new String[]{ before, gone, sortLine(list, name, marks, pair, false) });
    }

    private static String sortLine(int[] list, String name, int[] marks, int[] compared, boolean hideCompared)
    {
        StringBuilder sb = new StringBuilder(col(name + ": { ", prof.label));
        for (int i = 0; i < list.length; i++)
        {
            if (i > 0)
                sb.append(col(", ", prof.label));
            String v = "" + list[i];
            boolean comp = contains(compared, i);
            // The blank is as wide as the value, so the rest of the line does not shift while the
            // pair is hidden.
            if (comp && hideCompared)
                sb.append(Utils.strRepeat(" ", v.length()));
            else
                sb.append(col(v, comp ? prof.comp : contains(marks, i) ? prof.sorted : prof.unsorted));
        }
        return sb.append(col(" }", prof.label)).toString();
    }


    //////////////////////////////////////////////////////////////////////////
    // helpers
    //////////////////////////////////////////////////////////////////////////

    private static ScreenPart part(String text)
    {
        return new ScreenPart(new String[]{ text });
    }

    // colours every line by itself, so that parts put side by side keep their colours
    private static String col(String text, int[] color)
    {
        // The -1 limit keeps empty lines, which get no colour codes at all. For example, "a\n\nb"
        // colours "a" and "b" and leaves the middle line empty.
        String[] lines = text.split("\n", -1);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < lines.length; i++)
        {
            if (i > 0) sb.append('\n');
            if (!lines[i].isEmpty()) sb.append(Color.getv(lines[i], color));
        }
        return sb.toString();
    }

    private static boolean contains(int[] a, int v)
    {
        // A null array counts as holding nothing, so a null list of marks lights nothing.
        if (a == null) return false;
        for (int x : a)
            if (x == v) return true;
        return false;
    }

    private static int[] with(int[] color, int effect)
    {
        // Works on a copy with the effect added at the end, so the profile's own array is left as
        // it was.
        int[] c = Arrays.copyOf(color, color.length + 1);
        c[color.length] = effect;
        return c;
    }

    private static String[] strs(Object[] items)
    {
        String[] s = new String[items.length];
        for (int i = 0; i < items.length; i++)
            s[i] = (items[i] == null) ? "" : "" + items[i];
        return s;
    }

    private static int putLines(Canvas cv, int row, int col, String text, int[] color)
    {
        String[] lines = text.split("\n", -1);
        for (int i = 0; i < lines.length; i++)
            cv.put(row + i, col, lines[i], color);
        // Returns the row after the last line, where the caller can continue.
        return row + lines.length;
    }

    // a row of cells "[ a | b | c ]" at (row, col0), with their indices under them when idxColors is given;
    // returns the column after the closing bracket
    private static int cells(Canvas cv, int row, int col0, String[] items, int[][] colors, int[] border,
                             int[][] idxColors, int align)
    {
        // w is the widest item, or the widest index when indices are shown, and at least 1. Items
        // "7" and "12" with indices give w=2.
        int w = 1;
        for (int i = 0; i < items.length; i++)
            w = Math.max(w, Math.max(items[i].length(), (idxColors == null) ? 0 : ("" + i).length()));

        cv.put(row, col0, "[", border);
        if (items.length == 0)
        {
            // An empty row draws "[ ]" and returns the column after it.
            cv.put(row, col0 + 1, " ]", border);
            return col0 + 3;
        }
        int c = col0 + 1;
        for (int i = 0; i < items.length; i++)
        {
            // Each cell is a space, w characters and a space, followed by "|" or "]". From column
            // 0 with w=2, "7" goes at column 2, "|" at 5, "12" at 7 and 8, "]" at 10, and 11 is
            // returned.
            cv.put(row, c + 1 + offset(items[i], w, align), items[i], colors[i]);
            if (idxColors != null)
                cv.put(row + 1, c + 1 + offset("" + i, w, align), "" + i, idxColors[i]);
            cv.put(row, c + w + 2, (i == items.length - 1) ? "]" : "|", border);
            c += w + 3;
        }
        return c;
    }

    private static int offset(String s, int w, int align)
    {
        // Align 1 centres, rounding left, align 2 aligns right, and any other value aligns left.
        // For "ab" in w=5, the offsets are 1 and 3.
        return (align == 1) ? (w - s.length()) / 2 : (align == 2) ? w - s.length() : 0;
    }

    // characters with their colours, drawn anywhere; rendered as lines of equal width
    private static class Canvas
    {
        /**
         * Holds one StringBuilder per row and one colour per cell. paint keeps the two the same
         * length.
         */
        private final ArrayList<StringBuilder> text = new ArrayList<>();
        private final ArrayList<ArrayList<int[]>> colors = new ArrayList<>();

        void put(int row, int col, String s, int[] color)
        {
            for (int i = 0; i < s.length(); i++)
            {
                // Cells left of column 0 or above row 0 are dropped, so drawings that reach past
                // the edge are cut off.
                if (row < 0 || col + i < 0) continue;
                // paint grows the row first, so setCharAt always has a cell to write to.
                paint(row, col + i, color);
                text.get(row).setCharAt(col + i, s.charAt(i));
            }
        }

        /**
         * Sets a colour without touching the character. It is used to recolour cells and to make
         * the canvas a given size.
         */
        void paint(int row, int col, int[] color)
        {
            if (row < 0 || col < 0) return;
            while (text.size() <= row)
            {
                text.add(new StringBuilder());
                colors.add(new ArrayList<>());
            }
            StringBuilder line = text.get(row);
            while (line.length() <= col)
            {
                line.append(' ');
                // Padding cells are spaces with no colour.
                colors.get(row).add(null);
            }
            colors.get(row).set(col, color);
        }

        int height()
        {
            return text.size();
        }

        String render()
        {
            // Every line is padded with plain spaces to the widest line, so parts placed side by
            // side line up.
            int width = 0;
            for (StringBuilder line : text)
                width = Math.max(width, line.length());

            StringBuilder out = new StringBuilder();
            for (int r = 0; r < text.size(); r++)
            {
                if (r > 0) out.append('\n');
                StringBuilder line = text.get(r);
                ArrayList<int[]> lineColors = colors.get(r);
                int c = 0;
                while (c < line.length())
                {
                    int[] color = lineColors.get(c);
                    int end = c;
                    // Runs are split wherever the colour array reference changes. Each run is
                    // wrapped once in Color.getv, and equal but separate arrays start separate
                    // runs.
                    while (end < line.length() && lineColors.get(end) == color)
                        end++;
                    String run = line.substring(c, end);
                    out.append((color == null) ? run : Color.getv(run, color));
                    c = end;
                }
                out.append(Utils.strRepeat(" ", width - line.length()));
            }
            return out.toString();
        }
    }
}
