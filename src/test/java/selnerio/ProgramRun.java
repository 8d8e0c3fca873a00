package selnerio;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * The program in a child JVM, fed scripted input; what it printed comes back as it was (text() removes the
 * ANSI codes, screens() cuts it where the screen was cleared). The child ends as a user's session does,
 * with quit or the end of its input.
 */
public class ProgramRun
{
    /**
     * Cursor home plus clear screen. screens() cuts the output at this sequence.
     */
    private static final String CLEAR = "\033[H\033[2J";
    /**
     * Relative to the working directory, so tests must run from the project root after compiling.
     */
    private static final String CP = new File("target/classes").getAbsolutePath() + File.pathSeparator
                                   + new File("target/test-classes").getAbsolutePath();

    private final Process process;
    /**
     * A StringBuffer, because the reader thread appends while the test thread reads.
     */
    private final StringBuffer printed = new StringBuffer();

    /** Starts mainClass with args in dir (null: this directory). */
    public ProgramRun(File dir, String mainClass, String... args) throws IOException
    {
        ArrayList<String> cmd = new ArrayList<>(Arrays.asList(
                System.getProperty("java.home") + "/bin/java", "-cp", CP, mainClass));
        cmd.addAll(Arrays.asList(args));
        // Standard error goes into the same stream, so failures show up in printed().
        process = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start();

        Thread reader = new Thread(() -> {
            try (InputStream in = process.getInputStream())
            {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; )
                    printed.append(new String(buf, 0, n, StandardCharsets.UTF_8));
            }
            catch (IOException e) { }
        });
        // A daemon thread cannot keep the test JVM running.
        reader.setDaemon(true);
        reader.start();
    }

    /** Runs selnerio.Main (or ScriptedMain with a demo type) on the whole input, waits for the end and
     *  gives back all it printed. */
    public static String run(String input, String... scriptedArgs) throws Exception
    {
        return run(null, input, scriptedArgs);
    }

    public static String run(File dir, String input, String... scriptedArgs) throws Exception
    {
        ProgramRun p = (scriptedArgs.length == 0) ? new ProgramRun(dir, "selnerio.Main")
                                                  : new ProgramRun(dir, "selnerio.ScriptedMain", scriptedArgs);
        p.type(input);
        // Closing stdin is the end of input, which ends the program like a user's session.
        p.endInput();
        if (!p.process.waitFor(60, TimeUnit.SECONDS))
        {
            p.process.destroyForcibly();
            throw new AssertionError("the program did not end with its input:\n" + text(p.printed()));
        }
        // Gives the reader thread time to append the last output after the child exits.
        Thread.sleep(100);
        if (p.process.exitValue() != 0)
            throw new AssertionError("exit code " + p.process.exitValue() + ":\n" + text(p.printed()));
        return p.printed();
    }

    /** Commands, each followed by enough Enters to step through its frames (extra ones are refused at the menu). */
    public static String script(String... commands)
    {
        StringBuilder sb = new StringBuilder();
        for (String c : commands)
            sb.append(c).append('\n').append("\n".repeat(60));
        return sb.toString();
    }

    /** Opens a screen of the C220 demo on auto, with no more input, and gives back what it printed in that
     *  time; the screen runs on by itself until it is stopped. */
    public static String onAuto(String screen, long millis) throws Exception
    {
        ProgramRun p = new ProgramRun(null, "selnerio.ScriptedMain", "C220", "auto");
        try
        {
            p.type(screen + "\n");
            Thread.sleep(millis);
            // An auto screen must still be running after the wait.
            if (!p.alive())
                throw new AssertionError("the auto screen ended:\n" + text(p.printed()));
            return p.printed();
        }
        finally
        {
            // The child is killed even when an assertion fails.
            p.stop();
        }
    }

    public void type(String text) throws IOException
    {
        OutputStream in = process.getOutputStream();
        in.write(text.getBytes(StandardCharsets.UTF_8));
        in.flush();
    }

    public void endInput() throws IOException
    {
        process.getOutputStream().close();
    }

    public boolean alive()
    {
        return process.isAlive();
    }

    public void stop()
    {
        process.destroyForcibly();
    }

    public String printed()
    {
        return printed.toString();
    }

    /** The screens drawn, ANSI codes removed. */
    public static String[] screens(String printed)
    {
        String[] screens = printed.split(java.util.regex.Pattern.quote(CLEAR), -1);
        for (int i = 0; i < screens.length; i++)
            screens[i] = text(screens[i]);
        // Output before the first clear is dropped: "x" + CLEAR + "y" gives ["y"].
        return Arrays.copyOfRange(screens, 1, screens.length);
    }

    public static String text(String printed)
    {
        // Removes escape sequences such as "\033[1;31m".
        return printed.replaceAll("\033\\[[0-9;]*[A-Za-z]", "");
    }

    /** The last screen drawn that holds the text. */
    public static String lastScreenWith(String printed, String text)
    {
        String[] screens = screens(printed);
        for (int i = screens.length - 1; i >= 0; i--)
            if (screens[i].contains(text)) return screens[i];
        throw new AssertionError("no screen shows \"" + text + "\":\n" + text(printed));
    }
}
