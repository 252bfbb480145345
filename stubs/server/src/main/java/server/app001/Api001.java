/*
 * Routes each request of app 001 by path prefix. The ETC server paths go to Quancun001, the pay
 * center paths to Pay001 and the OBU activation page to Card001. The card business API, whose own
 * path is carried in the query string, goes through card(). Any other path goes first to
 * Account001 and, when that gives null, to portal(), which tries Card001, My001, Complaint001 and
 * Highway001 in turn. Parameters merge the URL query, a form body and the primitive members of a
 * JSON body, with later sources overwriting earlier keys, while multipart bodies are left for
 * Account001 to parse. A null answer becomes a 404, a byte array is sent as it is, and anything
 * else is sent as Gson JSON.
 */
package server.app001;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The back-end stand-in's API for app 001. Portal API (`/api/...`): {code, msg, data}, code 0 is success and
 * 1001/1002 mean the session is not (or no longer) valid. Card business API
 * (`/JTAPIServer/index.php?/<path>`): {status: "OK"|"ERROR", msg, data}; the older screens send the session token
 * as the uuid. Top-up orders and the pay center are {@link Pay001}'s.
 * State is kept in memory; the home
 * content is read from app001/home.json.
 */
public class Api001 implements HttpHandler {
    private static final Gson GSON = new Gson();

    /** token -> user (id, mobile, user_nickname, avatar) */
    final Map<String, Map<String, String>> sessions = new HashMap<>();
    /** user id (uuid) -> bound cards */
    final Map<String, List<Map<String, String>>> cards = new HashMap<>();
    final Account001 account = new Account001(sessions);
    final Card001 card001 = new Card001(cards);
    final Highway001 highway = new Highway001();
    final Quancun001 quancun = new Quancun001(card001);
    final My001 my = new My001(sessions);
    final Pay001 pay = new Pay001(card001, cards);
    final Complaint001 complaint = new Complaint001(sessions);

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String query = ex.getRequestURI().getRawQuery();
            Map<String, String> params = form(query == null || path.endsWith("index.php") ? null : query);
            byte[] request = read(ex.getRequestBody());
            if (!String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).startsWith("multipart/")) {
                params.putAll(form(new String(request, StandardCharsets.UTF_8)));
                json(new String(request, StandardCharsets.UTF_8), params);
            }
            System.out.println("app001 " + ex.getRequestMethod() + " " + ex.getRequestURI() + " " + params);
            Object answer;
            if (path.startsWith("/JiLinEtcApiServer/")) {
                answer = quancun.answer(path.substring(18).replaceAll("^/+", "/"), params);
            } else if (path.startsWith("/JLPayCenterAPIServer/index.php/")) {
                answer = pay.answer(path.substring(31), params, ex.getRequestHeaders().getFirst("Host"));
            } else if (path.equals("/ETCIssue/user_info_owners_home_obu_active.html")) {
                answer = card001.activateObu(new String(request, StandardCharsets.UTF_8));
            } else if (path.endsWith("/JTAPIServer/index.php") && query != null) {
                answer = card(query.replaceAll("^/+", "/"), params);
            } else if ((answer = account.answer(ex.getRequestMethod(), path, params, ex.getRequestHeaders().getFirst("XH-Token"),
                    ex.getRequestHeaders().getFirst("Host"), ex.getRequestHeaders().getFirst("Content-Type"), request)) == null) {
                answer = portal(path, params, ex.getRequestHeaders().getFirst("XH-Token"));
            }
            if (answer == null) {
                ex.sendResponseHeaders(404, -1);
            } else {
                byte[] body = answer instanceof byte[] ? (byte[]) answer : GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                ex.sendResponseHeaders(200, body.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(body);
                }
            }
        } finally {
            ex.close();
        }
    }

    private Object portal(String path, Map<String, String> params, String token) {
        switch (path) {
            case "/api/home/apphome/home":
                return ok(resource("home.json"));
            case "/api/user/profile/userInfo": {
                Map<String, String> user = sessions.get(token);
                if (user == null) {
                    return Account001.expired();
                }
                return ok(GSON.toJsonTree(user));
            }
            default: {
                Object answer = card001.answer(path, params);
                answer = answer != null ? answer : my.answer(path, params, token);
                answer = answer != null ? answer : complaint.answer(path, params, token);
                return answer != null ? answer : highway.answer(path, params);
            }
        }
    }

    private Object card(String path, Map<String, String> params) {
        Map<String, String> user = sessions.get(params.get("uuid"));
        if (user != null) {
            params.put("uuid", user.get("id"));
        }
        switch (path) {
            case "/order/placeOrderDuka":
                return pay.placeOrder(params);
            case "/card/fetchMyCards": {
                List<Map<String, String>> list = cards.getOrDefault(params.getOrDefault("uuid", ""), new ArrayList<>());
                return status("OK", "", page(list, params.get("pageNo"), params.get("pageSize")));
            }
            default:
                return card001.answer(path, params);
        }
    }

    /** A portal success answer. */
    static Map<String, Object> ok(Object data) {
        return Account001.answer(0, "成功", data);
    }

    static Map<String, Object> status(String status, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("msg", msg);
        m.put("message", msg);
        m.put("data", data);
        return m;
    }

    /** Page pageNo (from 1) of pageSize rows; 1 and 10 when they are missing or no numbers. */
    static <T> List<T> page(List<T> rows, String pageNo, String pageSize) {
        int size = Math.max(1, number(pageSize, 10));
        int from = Math.min(rows.size(), (Math.max(1, number(pageNo, 1)) - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    private static int number(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static JsonElement resource(String name) {
        try (InputStream in = Api001.class.getResourceAsStream("/app001/" + name)) {
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(name, e);
        }
    }

    static Map<String, String> form(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) {
            return m;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                m.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
            }
        }
        return m;
    }

    /** The members of a JSON object body (as the app's postString sends), as strings. */
    private static void json(String body, Map<String, String> params) {
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(body).getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    params.put(e.getKey(), e.getValue().getAsString());
                }
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
