package selnerio;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.extension.AfterEachCallback;
import org.junit.jupiter.api.extension.BeforeEachCallback;
import org.junit.jupiter.api.extension.ExtensionContext;

/**
 * Drives the classes in this JVM as the program would: standard input answers every frame with Enter
 * (or holds given lines), and what Vis prints is kept for the test to read. As @ExtendWith(Scripted.class)
 * it does so for every test of a class and gives the real streams back after each.
 */
public class Scripted implements BeforeEachCallback, AfterEachCallback
{
    /**
     * Captured when the class loads, before any begin(), so end() restores the JVM's own streams
     * however often begin() runs.
     */
    private static final PrintStream REAL_OUT = System.out;
    private static final InputStream REAL_IN = System.in;
    private static ByteArrayOutputStream printed = new ByteArrayOutputStream();

    /** Enter, again and again: never the end of input, which would end the JVM. */
    public static void begin()
    {
        begin(new InputStream()
        {
            @Override
            public int read() { return '\n'; }
        });
    }

    /** These lines, then Enter again and again. */
    public static void begin(String lines)
    {
        byte[] bytes = lines.getBytes(StandardCharsets.UTF_8);
        ByteArrayInputStream first = new ByteArrayInputStream(bytes);
        begin(new InputStream()
        {
            @Override
            public int read() { int b = first.read(); return (b < 0) ? '\n' : b; }
        });
    }

    private static void begin(InputStream in)
    {
        System.setIn(in);
        // A new buffer each time, so printed() covers only what ran since the latest begin().
        printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        // Auto mode is reset for every test, so one test's setting cannot carry into the next.
        Vis.runOnAuto = false;
        Vis.clear();
    }

    @Override
    public void beforeEach(ExtensionContext context)
    {
        begin();
    }

    @Override
    public void afterEach(ExtensionContext context)
    {
        end();
    }

    public static void end()
    {
        System.setOut(REAL_OUT);
        System.setIn(REAL_IN);
    }

    /** What was printed since begin(), ANSI codes removed. */
    public static String printed()
    {
        // Decoded as UTF-8, the same charset the PrintStream above writes.
        return ProgramRun.text(printed.toString(StandardCharsets.UTF_8));
    }
}
