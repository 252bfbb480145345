package server;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the apps' back ends, which can't be had here: one small HTTP API per app on loopback,
 * keeping what the app writes in memory; app 002 also gets its push socket (server.app002.Push002) on a port
 * of its own. Run: StubServer 001|002 [port]; tests call start(..).
 */
public final class StubServer {

    private static final Map<HttpServer, server.app002.Push002> PUSH = new ConcurrentHashMap<>();

    private StubServer() {
    }

    /** Starts the API of app "001" or "002" on loopback; port 0 takes a free one. */
    public static HttpServer start(String app, int port) throws IOException {
        HttpHandler api = "001".equals(app) ? new server.app001.Api001() : new server.app002.Api002();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", api);
        server.start();
        if (api instanceof server.app002.Api002) {
            PUSH.put(server, new server.app002.Push002((server.app002.Api002) api, 0));
        }
        return server;
    }

    /** The base URL that the app's {@code app.server} setting takes for this server. */
    public static String url(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The port of app 002's push socket, which the app's {@code app.server.push} setting takes. */
    public static int pushPort(HttpServer server) {
        return PUSH.get(server).port();
    }

    /** Stops the server and, for app 002, its push socket. */
    public static void stop(HttpServer server) throws IOException {
        server.stop(0);
        Closeable push = PUSH.remove(server);
        if (push != null) {
            push.close();
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args[0], args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("app " + args[0] + " server at " + url(server)
                + (PUSH.containsKey(server) ? ", push socket at port " + pushPort(server) : ""));
    }
}
