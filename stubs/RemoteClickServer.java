// Stand-in for the remote click server, which is outside code and not part of this program.
// A plain JDK HTTP server on this machine: GET /click records a click (from a browser, a phone on the
// same network through a tunnel, or `curl http://localhost:8642/click`); the program polls GET /poll,
// which answers "click" once for every click recorded and an empty body while none is waiting.
// Start it with:  java stubs/RemoteClickServer.java [port]      (default port 8642)

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

public class RemoteClickServer
{
    public static void main(String[] args) throws IOException
    {
        int port = (args.length > 0) ? Integer.parseInt(args[0]) : 8642;
        AtomicInteger clicks = new AtomicInteger();

        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/click", ex -> answer(ex, "clicks waiting: " + clicks.incrementAndGet()));
        server.createContext("/poll", ex -> answer(ex, (clicks.getAndUpdate(c -> Math.max(0, c - 1)) > 0) ? "click" : ""));
        server.start();
        System.out.println("Remote click server on http://localhost:" + port + "  (/click clicks, /poll is polled)");
    }

    private static void answer(HttpExchange ex, String body) throws IOException
    {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain");
        ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody())
        {
            out.write(bytes);
        }
    }
}
