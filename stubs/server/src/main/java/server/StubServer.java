package server;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Stand-in for the apps' back ends, which can't be had here: one small HTTP API per app on loopback,
 * keeping what the app writes in memory. Run: StubServer 001|002 [port]; tests call start(..).
 */
public final class StubServer {

    private StubServer() {
    }

    /** Starts the API of app "001" or "002" on loopback; port 0 takes a free one. */
    public static HttpServer start(String app, int port) throws IOException {
        HttpHandler api = "001".equals(app) ? new server.app001.Api001() : new server.app002.Api002();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", api);
        server.start();
        return server;
    }

    /** The base URL that the app's {@code app.server} setting takes for this server. */
    public static String url(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args[0], args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("app " + args[0] + " server at " + url(server));
    }
}
