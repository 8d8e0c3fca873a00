/*
 * Runs the graph demo in a child JVM with C325, in a fresh temporary folder for each test, and
 * checks the screens it drew. Most tests first build the five-vertex graph FIVE; tree() reads a
 * drawn adjacency matrix back into a sorted edge list so that the spanning trees from two
 * algorithms can be compared.
 */
package selnerio;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.jupiter.api.Assertions.*;
import static selnerio.ProgramRun.lastScreenWith;
import static selnerio.ProgramRun.run;
import static selnerio.ProgramRun.script;
import static selnerio.ProgramRun.text;

/** The graph, run as a user would in a folder of its own (it saves itself to saved_graph.txt). */
class GraphTest
{
    /**
     * The graph's save file lands here, so a second run within the same test finds it and other
     * tests never do.
     */
    @TempDir
    File dir;

    // five vertices, distinct weights: the tree AB BC CD DE weighs 11
    private static final String[] FIVE = { "graph", "ce(a,b,3)", "ce(b,c,1)", "ce(a,c,4)", "ce(c,d,2)", "ce(d,e,5)",
                                           "ce(b,e,7)", "ce(a,e,6)" };

    private String runGraph(String... more) throws Exception
    {
        String[] all = new String[FIVE.length + more.length];
        System.arraycopy(FIVE, 0, all, 0, FIVE.length);
        System.arraycopy(more, 0, all, FIVE.length, more.length);
        return run(dir, script(all), "C325");
    }

    @Test
    void graphCommands() throws Exception
    {
        String out = run(dir, script("graph", "cv(a)", "ce(a,b,3)", "ce(b,c)", "cav", "cae(2)", "rv(g)", "re(a,b)",
                                     "tw", "dfs(z)", "ce(a)", "rae", "dfs(f)", "rav", "cv(c)", "load"), "C325");
        String all = text(out);
        assertTrue(all.contains("That vertex doesn't exist in the graph"));
        assertTrue(all.contains("Invalid vertex. Did you specify TWO vertices?"));
        assertTrue(all.contains("That vertex doesn't have any edges"));
        // Only the drawing above the menu title is checked, so menu text cannot match the vertex
        // letters or the 2.
        String full = lastScreenWith(out, "(F)").split("Graph operations")[0];   // after cae(2), rv(g), re(a,b), tw
        assertTrue(full.contains("(E)") && !full.contains("(G)") && !full.contains("2"), full);
        String last = ProgramRun.screens(out)[ProgramRun.screens(out).length - 1];
        assertTrue(last.contains("(C)") && !last.contains("(A)"), last);
        assertTrue(new File(dir, "saved_graph.txt").exists());
    }

    @Test
    void depthAndBreadthFirstOrders() throws Exception
    {
        String all = text(runGraph("dfs(a)", "bfs(a)", "bfs(d)"));
        // The expected order takes the latest-lettered unvisited neighbour first: A, then E, E's
        // D, D's C, and B last.
        assertTrue(all.contains("Final DFS Visited Order: A, E, D, C, B"), all);
        assertTrue(all.contains("Final BFS Visited Order: A, B, C, E, D"), all);
        assertTrue(all.contains("Final BFS Visited Order: D, C, E, A, B"), all);
    }

    @Test
    void kruskalsAndPrimsFindTheSameTree() throws Exception
    {
        String out = runGraph("kruskals", "prims(e)");
        // Kruskal takes BC1, CD2 and AB3, skips AC4 as a cycle and takes DE5; Prim from E adds
        // DE5, CD2, BC1 and lastly A through AB3, so both weigh 3+1+2+5 = 11.
        assertEquals("[AB3, BC1, CD2, DE5]", tree(lastScreenWith(out, "would create cycles so we are done")));
        assertTrue(text(out).contains("Final Result: total weight 11"));
        assertEquals("[AB3, BC1, CD2, DE5]", tree(lastScreenWith(out, "so vertex A joins the tree")));
        // the cycle B-C-D hangs off A through E: the search from A must stop when it comes back to B
        out = run(dir, script("graph", "rav", "ce(a,e,1)", "ce(e,b,2)", "ce(b,c,3)", "ce(c,d,4)", "ce(b,d,5)",
                              "kruskals"), "C325");
        // BD5 comes last and would close the cycle B-C-D, so it is left out.
        assertEquals("[AE1, BC3, BE2, CD4]", tree(lastScreenWith(out, "would create cycles so we are done")));
    }

    @Test
    void dijkstrasDistances() throws Exception
    {
        String out = runGraph("dijkstras(a)", "dijkstras(e)");
        // Columns run A to G; from A, C is min(4, 3+1) = 4, D is 4+2 = 6 and E is the direct 6,
        // while no edge reaches F or G.
        assertTrue(text(out).contains("dist      0    3    4    6    6  inf  inf"), text(out));
        // From E, C is 5+2 = 7 through D, which is cheaper than 7+1 through B.
        assertTrue(lastScreenWith(out, "Final Table").contains("dist      6    7    7    5    0  inf  inf"));
        assertTrue(text(out).contains("Go to: https://courses.example/graph-bonus"));
    }

    @Test
    void theSavedGraphComesBackOnTheNextStart() throws Exception
    {
        // The same folder carries the saved graph into a second session that only runs dfs, so the
        // matching order proves the graph was loaded.
        runGraph("tw");
        String out = run(dir, script("graph", "dfs(a)"), "C325");
        assertTrue(text(out).contains("Final DFS Visited Order: A, E, D, C, B"));
        assertFalse(ProgramRun.screens(out)[1].contains("3"), "weights stay hidden");
    }

    // the edges of the adjacency matrix drawn beside the graph
    private static String tree(String screen)
    {
        TreeSet<String> edges = new TreeSet<>();
        // A row is a letter followed by seven cells, each a one-digit weight or '-'; only cells
        // right of the diagonal count, so each undirected edge appears once, e.g. row A "-3-----"
        // gives AB3.
        Matcher m = Pattern.compile("(?m)([A-G])([-0-9]{7}) *$").matcher(screen);
        while (m.find())
            for (int c = 0; c < 7; c++)
                if (m.group(2).charAt(c) != '-' && m.group(1).charAt(0) < 'A' + c)
                    edges.add(m.group(1) + (char) ('A' + c) + m.group(2).charAt(c));
        return edges.toString();
    }
}
