package server.app002;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonStreamParser;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static server.app002.Api002.text;

/**
 * Stands in for app 002's push server (a plain TCP socket; the app's ui/ClientMain). The app sends
 * {"inst":"byway","token":..,"data":{..}} and sends it again with every heartbeat; each one is answered with one
 * JSON text, what Trip002 pushes for the trip or route the data names, from the state of the HTTP stand-in.
 */
public class Push002 implements Closeable {

    private final Api002 api;
    private final ServerSocket server;
    private final List<Socket> clients = new CopyOnWriteArrayList<>();

    /** Listens on loopback; port 0 takes a free one. */
    public Push002(Api002 api, int port) throws IOException {
        this.api = api;
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        start(this::accept);
    }

    public int port() {
        return server.getLocalPort();
    }

    private static void start(Runnable run) {
        Thread thread = new Thread(run, "app002-push");
        thread.setDaemon(true);
        thread.start();
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket client = server.accept();
                clients.add(client);
                start(() -> serve(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        try (Socket s = client) {
            JsonStreamParser requests = new JsonStreamParser(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            OutputStream out = s.getOutputStream();
            while (requests.hasNext()) {
                JsonObject request = requests.next().getAsJsonObject();
                if ("byway".equals(text(request, "inst")) && request.has("data")) {
                    out.write(new Gson().toJson(api.push(request.getAsJsonObject("data"))).getBytes(StandardCharsets.UTF_8));
                    out.flush();
                }
            }
        } catch (IOException | JsonParseException e) {
            // the app closed the connection, or sent what is no request
        }
    }

    @Override
    public void close() throws IOException {
        server.close();
        for (Socket client : clients) {
            client.close();
        }
    }
}
