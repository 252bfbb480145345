package server.app002;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static server.app002.Api002.fail;
import static server.app002.Api002.ok;

/**
 * Accounts of app 002's back-end stand-in: SMS codes (made here; the app compares them itself), register,
 * forgotten password, bind phone, profile update, image upload; the dictionary of industries, positions and
 * review tags (app002/dictionary.json). Users are Api002's user list.
 */
public class Account002 {

    /** The last code sent to each phone, by any server of this process: tests read it with {@link #smsCode}. */
    private static final Map<String, String> SENT = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final JsonArray users;
    private final JsonObject dictionary;
    private final List<byte[]> images = new ArrayList<>();
    private final Map<String, String> imageUrls = new ConcurrentHashMap<>();

    Account002(JsonArray users) {
        this.users = users;
        dictionary = Api002.read("/app002/dictionary.json").getAsJsonObject();
    }

    /** A new account with nothing filled in yet, added to the users. */
    JsonObject newUser() {
        JsonObject u = new JsonObject();
        for (String key : users.get(0).getAsJsonObject().keySet()) {
            u.addProperty(key, "");
        }
        String userid = String.valueOf(1001 + users.size());
        u.addProperty("userid", userid);
        u.addProperty("inviter", userid);
        for (String zero : new String[]{"role", "triping", "integral", "emstate", "ordernum", "scorenum"}) {
            u.addProperty(zero, "0");
        }
        u.addProperty("level", "1");
        u.addProperty("account", "0.00");
        users.add(u);
        return u;
    }

    /** The last SMS code the server sent to this phone, or null. */
    public static String smsCode(String phone) {
        return SENT.get(phone);
    }

    JsonObject answer(String call, Map<String, String> p) {
        String username = p.getOrDefault("username", "");
        switch (call) {
            case "user.yl:getMessageAuthenticationCodeOfYlmm": {
                if (!username.matches("1\\d{10}")) {
                    return fail("手机号码不正确");
                }
                // type 1: a code for an existing account (password); 0: for a new number
                if ("1".equals(p.get("type")) != (byField("username", username) != null)) {
                    return fail("1".equals(p.get("type")) ? "该手机号码未注册" : "该手机号码已注册");
                }
                String code = String.format("%06d", RANDOM.nextInt(1000000));
                SENT.put(username, code);
                System.out.println("app 002 SMS to " + username + ": " + code);
                JsonObject sms = new JsonObject();
                sms.addProperty("code", code);
                sms.addProperty("username", username);
                return ok(sms);
            }
            case "user.yl:userRegister": {
                String password = p.getOrDefault("password", "");
                if (!username.matches("1\\d{10}") || password.isEmpty()) {
                    return fail("请输入手机号码和密码");
                }
                if (byField("username", username) != null) {
                    return fail("该手机号码已注册");
                }
                JsonObject u = newUser();
                u.addProperty("username", username);
                u.addProperty("tel", username);
                u.addProperty("password", password);
                return ok(u.get("userid"));
            }
            case "user.yl:forgotPaw": {
                JsonObject u = byField("username", username);
                if (u == null) {
                    return fail("该手机号码未注册");
                }
                if (p.getOrDefault("password", "").isEmpty()) {
                    return fail("请输入新密码");
                }
                u.addProperty("password", p.get("password"));
                return ok(null);
            }
            case "user.yl:bindingUser": {
                JsonObject u = byField("userid", p.get("userid"));
                JsonObject other = byField("username", username);
                if (u == null || !username.matches("1\\d{10}")) {
                    return fail("绑定失败");
                }
                if (other != null && other != u) {
                    return fail("该手机号码已绑定其他账号");
                }
                u.addProperty("username", username);
                u.addProperty("tel", username);
                return ok(null);
            }
            case "user.yl:updateUserinfo": {
                JsonObject u = byField("userid", p.get("userid"));
                if (u == null) {
                    return fail("用户不存在");
                }
                for (Map.Entry<String, String> e : p.entrySet()) {
                    if ("photoid".equals(e.getKey())) {
                        String url = imageUrls.get(e.getValue());
                        if (url == null) {
                            return fail("头像不存在");
                        }
                        u.addProperty("photourl", url);
                    } else if (u.has(e.getKey()) && !e.getKey().matches("userid|username|password|role|payPassword")) {
                        u.addProperty(e.getKey(), e.getValue());
                    }
                }
                return ok(null);
            }
            case "general.yl:getDictionary":
                return ok(dictionary);
            default:
                return null;
        }
    }

    /** The URL of an uploaded image by its id, or null. */
    String imageUrl(String imgid) {
        return imgid == null ? null : imageUrls.get(imgid);
    }

    /**
     * image.yl: method=uploadStream keeps the file part of a multipart POST and answers {imgid, imgurl};
     * method=show&imgid=N gives it back.
     */
    void image(HttpExchange exchange, Map<String, String> query) throws IOException {
        String method = query.get("method");
        byte[] out;
        String type = "application/json; charset=utf-8";
        if ("uploadStream".equals(method)) {
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            byte[] file = filePart(body, exchange.getRequestHeaders().getFirst("Content-Type"));
            JsonObject answer;
            if (file == null || file.length == 0) {
                answer = fail("上传失败");
            } else {
                int id;
                synchronized (images) {
                    images.add(file);
                    id = images.size();
                }
                String url = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/image.yl?method=show&imgid=" + id;
                imageUrls.put(String.valueOf(id), url);
                JsonObject img = new JsonObject();
                img.addProperty("imgid", String.valueOf(id));
                img.addProperty("imgurl", url);
                answer = ok(img);
            }
            out = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        } else {
            out = image(query.get("imgid"));
            type = "image/png";
        }
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
        if (out != null) {
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        }
        exchange.close();
    }

    byte[] image(String imgid) {
        synchronized (images) {
            try {
                return images.get(Integer.parseInt(imgid) - 1);
            } catch (RuntimeException e) {
                return null;
            }
        }
    }

    /** The content of the first part that carries a file name. */
    private static byte[] filePart(byte[] body, String contentType) {
        if (contentType == null || !contentType.contains("boundary=")) {
            return null;
        }
        byte[] boundary = ("--" + contentType.substring(contentType.indexOf("boundary=") + 9).trim())
                .getBytes(StandardCharsets.ISO_8859_1);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String b = new String(boundary, StandardCharsets.ISO_8859_1);
        for (int start = text.indexOf(b); start >= 0; start = text.indexOf(b, start + b.length())) {
            int head = text.indexOf("\r\n\r\n", start);
            int end = text.indexOf("\r\n" + b, head);
            if (head < 0 || end < 0) {
                return null;
            }
            if (text.substring(start, head).contains("filename=")) {
                return text.substring(head + 4, end).getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }

    JsonObject byField(String field, String value) {
        for (JsonElement e : users) {
            JsonObject u = e.getAsJsonObject();
            if (value != null && !value.isEmpty() && u.has(field) && value.equals(u.get(field).getAsString())) {
                return u;
            }
        }
        return null;
    }
}
