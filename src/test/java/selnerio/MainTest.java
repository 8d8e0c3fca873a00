/*
 * Checks how the program starts, reads commands and ends, both in child JVMs and in-process
 * through Scripted and Vis. In-process tests feed one scripted line, show a menu frame and then
 * ask Vis how the line parsed; restore() ends the scripted input after each test so that the next
 * one begins clean. The remote-click test starts a stub HTTP server next to the program and
 * advances frames only through its /click.
 */
package selnerio;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;

import static org.junit.jupiter.api.Assertions.*;

/** The program starts, takes commands, ends; frames wait for Enter, a timer or a remote click. */
class MainTest
{
    @AfterEach
    void restore()
    {
        Scripted.end();
    }

    @Test
    void startsOnTheMainMenuAndEndsWithItsInput() throws Exception
    {
        String out = ProgramRun.text(ProgramRun.run(""));
        assertTrue(out.contains("Choose an option"), out);
        assertTrue(out.contains("      BST  Binary Search Tree"), out);     // C325 offers the trees
        assertTrue(out.contains("2-3 Tree"), out);
        // The run ends when the input runs out, so the last thing printed is the menu's unanswered
        // prompt.
        assertTrue(out.endsWith("? "), out);
    }

    @Test
    void bstOpensItsScreenBackReturnsAndQuitEnds() throws Exception
    {
        String out = ProgramRun.text(ProgramRun.run("bst\nback\nquit\nbst\n"));
        // quit ends the session before the second bst, so the tree screen opens once and the menu
        // shows twice.
        assertEquals(1, count(out, "Binary Search Tree operations"), out);
        assertEquals(2, count(out, "Choose an option"), out);
    }

    @Test
    void wrongNamesAndCommandsAreRefused() throws Exception
    {
        String out = ProgramRun.text(ProgramRun.run("nosuch\n\nbst\ninsert 5\n"));
        assertTrue(out.contains("Invalid data structure"), out);
        assertTrue(out.contains("Invalid command. Did you forget parentheses()?"), out);
    }

    @Test
    void onAutoTheFramesAdvanceWithoutEnter() throws Exception
    {
        String out = ProgramRun.text(ProgramRun.onAuto("stack", 4000));
        assertTrue(count(out, " Stack") >= 4, out);
    }

    @Test
    void withRemoteClickTheFramesAdvanceOnlyOnAClick() throws Exception
    {
        int port;
        // Binding port 0 and closing the socket gives a port that is free at that moment for the
        // stub server.
        try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
        ProgramRun server = startClickServer(port);
        // With manual and the poll URL, frames wait for a click from the stub server, and the
        // extra Enters typed next must not move them.
        ProgramRun p = new ProgramRun(null, "selnerio.ScriptedMain", "C325", "manual", "http://localhost:" + port + "/poll");
        try
        {
            p.type("bst\ninsert(5)\n\n\n\n");
            Thread.sleep(2000);
            // The sleep gives the child time to draw; drawn is the screen count once the first
            // frame of insert(5) is waiting.
            int drawn = ProgramRun.screens(p.printed()).length;
            assertTrue(ProgramRun.text(p.printed()).contains("Inserting value 5"));
            Thread.sleep(1000);
            assertEquals(drawn, ProgramRun.screens(p.printed()).length, "Enter must not advance a frame");

            click(port);
            Thread.sleep(1500);
            // One click moves exactly one frame.
            assertEquals(drawn + 1, ProgramRun.screens(p.printed()).length);
        }
        finally
        {
            p.stop();
            server.stop();
        }
    }

    // the typed line is what the menu answers about
    @Test
    void commandSyntaxAndArguments()
    {
        assertCommand("insert(5)", "insert", "5");
        assertCommand("  ce( a , b ,3 ) ", "ce", "a", "b", "3");
        assertCommand("insert()", "insert");
        assertCommand("Count", "Count");
        assertCommand("f(g(1), 2)", "f", "g(1)", "2");     // from the first '(' to the last ')'
        for (String refused : new String[]{ "push 5", "push(5", "", "a)b(" })
        {
            type(refused);
            // The refused lines have no parentheses, an unclosed one, nothing at all, and ')'
            // before '('.
            assertFalse(Vis.menuSyntaxCheck(), refused);
        }
    }

    @Test
    void aFrameWithoutAMenuWaitsForOneEnter()
    {
        // The first Enter is used up by the label frame, so the menu that follows reads bst.
        Scripted.begin("\nbst\n");
        Vis.set(0, Vis.label("a frame"));
        Vis.display();
        Vis.set(0, Vis.menu("?"));
        Vis.display();
        assertEquals("bst", Vis.menuGetMeth());
    }

    private static void type(String line)
    {
        // The scripted line must be set before display, because showing the menu frame is what
        // reads it.
        Scripted.begin(line + "\n");
        Vis.set(0, Vis.menu("?"));
        Vis.display();
    }

    private static void assertCommand(String line, String name, String... args)
    {
        type(line);
        assertTrue(Vis.menuSyntaxCheck(), line);
        assertEquals(name, Vis.menuGetMeth());
        assertEquals(args.length, Vis.menuArgCount(), line);
        for (int i = 0; i < args.length; i++)
            assertEquals(args[i], Vis.menuGetArg(i));
    }

    static ProgramRun startClickServer(int port) throws Exception
    {
        ProgramRun server = new ProgramRun(new File("."), "stubs/RemoteClickServer.java", "" + port);
        // Waits up to 100 × 100 ms for the server's start message, and returns anyway after that.
        for (int i = 0; i < 100 && !server.printed().contains("Remote click server"); i++)
            Thread.sleep(100);
        return server;
    }

    static void click(int port) throws Exception
    {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + port + "/click").openConnection();
        // The stub answers a click with status 200.
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    static int count(String text, String part)
    {
        // Limit -1 keeps trailing empty pieces, so the count holds when the text ends with part:
        // "a,b," split on "," gives 3 pieces, so 2 matches.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }
}
