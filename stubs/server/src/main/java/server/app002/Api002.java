package server.app002;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The back-end stand-in's API for app 002: {@code <x>.yl?method=..} with query and form parameters,
 * answers {status "Y"|"N", message, data}. Accounts and what they own come from app002/data.json and
 * are kept in memory; what the app writes (installs, claimed coupons) is kept too.
 */
public class Api002 implements HttpHandler {

    private final JsonObject db;
    private final List<String> installs = new ArrayList<>();
    private final Set<String> couponTaken = new HashSet<>();
    private final Account002 account;
    private final Circle002 circle;
    private final Me002 me;
    private final Wallet002 wallet;
    private final Card002 card;
    private final News002 news;
    private final Apply002 apply;
    private final Trip002 trip;
    private String host = "";

    public Api002() {
        db = read("/app002/data.json").getAsJsonObject();
        account = new Account002(db.getAsJsonArray("users"));
        circle = new Circle002(db, account);
        me = new Me002(db, account);
        wallet = new Wallet002(db, account, circle, me);
        news = new News002(account, circle);
        card = new Card002(this, account, news);
        apply = new Apply002(account);
        trip = new Trip002(this, db, account, wallet);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), p);
        if (exchange.getRequestURI().getPath().endsWith("/image.yl")) {
            account.image(exchange, p);
            return;
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            in.transferTo(body);
        }
        parse(body.toString(StandardCharsets.UTF_8.name()), p);
        String path = exchange.getRequestURI().getPath();
        if (path.contains("/img/")) {
            image(exchange, path.substring(path.lastIndexOf('/') + 1));
            return;
        }
        host = "http://" + exchange.getRequestHeaders().getFirst("Host");
        String service = path.substring(path.lastIndexOf('/') + 1);
        JsonObject answer = answer(service + ":" + p.get("method"), p);
        byte[] out = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : out.length);
        if (answer != null) {
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        }
        exchange.close();
    }

    /** The pictures the answers name (banners, adverts): small files beside the data. */
    private void image(HttpExchange exchange, String name) throws IOException {
        try (InputStream in = Api002.class.getResourceAsStream("/app002/img/" + name)) {
            if (in == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] png = in.readAllBytes();
                exchange.getResponseHeaders().add("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, png.length);
                exchange.getResponseBody().write(png);
            }
        }
        exchange.close();
    }

    /** Picture names in the data become URLs on this server, as the request reached it. */
    JsonElement withImages(JsonElement rows) {
        JsonElement copy = rows.deepCopy();
        for (JsonElement e : copy.isJsonArray() ? copy.getAsJsonArray() : single(copy)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("imgurl") && !o.get("imgurl").getAsString().isEmpty()) {
                o.addProperty("imgurl", host + "/app-api/img/" + o.get("imgurl").getAsString());
            }
        }
        return copy;
    }

    private static JsonArray single(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    synchronized JsonObject answer(String call, Map<String, String> p) {
        String userid = p.getOrDefault("userid", "");
        switch (call) {
            case "general.yl:getAdv":
                return ok(withImages(db.get("adv")));
            case "general.yl:install":
                installs.add(p.get("type") + "/" + p.get("city"));
                return ok(null);
            case "general.yl:appRef":
                return ok(db.get("version"));
            case "general.yl:getIndexSlide":
                return ok(withImages(db.get("slides")));
            case "general.yl:getShareNew":
                return ok(withImages(db.get("share")));
            case "user.yl:userLogin":
                return login(p);
            case "user.yl:getActionCouponViewInfoNew": {
                JsonObject coupon = withImages(db.get("coupon")).getAsJsonObject();
                coupon.addProperty("flag", user(userid) != null && !couponTaken.contains(userid) ? "Y" : "N");
                return ok(coupon);
            }
            case "user.yl:getActionCoupon":
                if (user(userid) == null) {
                    return fail("用户不存在");
                }
                if (!couponTaken.add(userid)) {
                    return fail("您已领取过该优惠券");
                }
                return ok(null);
            case "general.yl:getUserPhotoNickname": {
                // asked with a chat id: "user" + inviter, answered under the same id
                JsonObject other = byField("inviter", p.getOrDefault("inviter", "").replaceFirst("^user", ""));
                if (other == null) {
                    return fail("用户不存在");
                }
                JsonObject hand = new JsonObject();
                hand.addProperty("inviter", p.get("inviter"));
                hand.add("nickname", other.get("nickname"));
                hand.add("photourl", other.get("photourl"));
                return ok(hand);
            }
            case "user.yl:getUsetOrderAndScoreAndAccountNum": {
                JsonObject u = user(userid);
                if (u == null) {
                    return fail("用户不存在");
                }
                JsonObject counts = new JsonObject();
                counts.add("ordernum", u.get("ordernum"));
                counts.add("scorenum", u.get("scorenum"));
                counts.add("account", u.get("account"));
                return ok(counts);
            }
            default:
                JsonObject other = wallet.answer(call, p);
                other = other != null ? other : news.answer(call, p);
                other = other != null ? other : apply.answer(call, p);
                JsonObject cardAnswer = other != null ? other : card.answer(call, p);
                JsonObject circleAnswer = cardAnswer != null ? cardAnswer : circle.answer(call, p);
                JsonObject tripAnswer = circleAnswer != null ? circleAnswer : trip.answer(call, p);
                JsonObject meAnswer = tripAnswer != null ? tripAnswer : me.answer(call, p);
                return meAnswer != null ? meAnswer : account.answer(call, p);
        }
    }

    /**
     * What the app hands the payment SDK to pay a trade by WeChat or Alipay. Alipay's order string names the trade and
     * its amount, and its notify_url is this server's alipayNotify, which Alipay calls when the payment is made. WeChat's
     * pay parameters (this stand-in's merchant ids) name the trade; only the WeChat app can pay it.
     */
    JsonElement payment(String call, String tradeNo, String amount) {
        if (call.endsWith("alipayPay")) {
            String biz = "{\"out_trade_no\":\"" + tradeNo + "\",\"total_amount\":\"" + amount + "\"}";
            // Unlike a real Alipay SDK order string, this one carries only biz_content and
            // notify_url, with no app_id, method, timestamp or sign. A real order string is signed
            // with the merchant's key, and the Alipay SDK passes it to Alipay, which checks that
            // signature.
            return new JsonPrimitive("biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8)
                    + "&notify_url=" + URLEncoder.encode(host + "/app-api/order.yl?method=alipayNotify", StandardCharsets.UTF_8));
        }
        JsonObject wchat = new JsonObject();
        wchat.addProperty("appid", "wx2c0a8f5e6d1b7002");
        wchat.addProperty("partnerid", "1900000002");
        wchat.addProperty("prepayid", "wx" + tradeNo);
        wchat.addProperty("noncestr", Integer.toHexString(tradeNo.hashCode()));
        wchat.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // Here sign is a Java hashCode of trade number plus amount. WeChat Pay's app payment
        // instead checks a signature made over all the parameters with the merchant key (MD5 or
        // HMAC-SHA256).
        wchat.addProperty("sign", Integer.toHexString((tradeNo + amount).hashCode()).toUpperCase());
        return wchat;
    }

    /** What the push socket sends back for a "byway" request's data (Push002). */
    synchronized JsonObject push(JsonObject data) {
        return trip.push(data);
    }

    /**
     * loginway 0: username + password; 1: the WeChat or Alipay id bound to an account. A platform id seen for the
     * first time gets a new account without a phone, which the user binds later (bind phone).
     */
    private JsonObject login(Map<String, String> p) {
        JsonObject u;
        if ("0".equals(p.get("loginway"))) {
            u = byField("username", p.get("username"));
            if (u == null || !u.get("password").getAsString().equals(p.get("password"))) {
                return fail("用户名或密码错误");
            }
        } else {
            String field = p.containsKey("wchatid") ? "wchatid" : "zfbid";
            String id = p.getOrDefault(field, "");
            if (id.isEmpty()) {
                return fail("授权失败");
            }
            u = byField(field, id);
            if (u == null) {
                u = account.newUser();
                u.addProperty(field, id);
                u.addProperty("nickname", field.equals("wchatid") ? "微信用户" : "支付宝用户");
            }
        }
        JsonObject data = u.deepCopy();
        data.remove("password");
        return ok(data);
    }

    private JsonObject user(String userid) {
        return byField("userid", userid);
    }

    private JsonObject byField(String field, String value) {
        return account.byField(field, value);
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "Y");
        o.addProperty("message", "成功");
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "N");
        o.addProperty("message", message);
        return o;
    }

    /** The page of rows whose field starts with the value (all rows when no value). */
    static JsonObject page(JsonArray all, Map<String, String> p, String field, String value) {
        int size = p.getOrDefault("limit", "").isEmpty() ? 10 : Integer.parseInt(p.get("limit"));
        int from = Integer.parseInt(p.getOrDefault("offset", "0")) * size;
        JsonArray rows = new JsonArray();
        int i = 0;
        for (JsonElement e : all) {
            if (value == null || e.getAsJsonObject().get(field).getAsString().startsWith(value)) {
                if (i >= from && i < from + size) {
                    rows.add(e);
                }
                i++;
            }
        }
        return ok(rows);
    }

    /** A read-only data file beside the stand-in, e.g. "/app002/me.json". */
    static JsonElement read(String name) {
        try (InputStream in = Api002.class.getResourceAsStream(name)) {
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first row whose field holds the value. */
    static JsonObject find(JsonArray rows, String field, String value) {
        for (JsonElement e : rows) {
            JsonObject o = e.getAsJsonObject();
            if (value != null && o.has(field) && value.equals(text(o, field))) {
                return o;
            }
        }
        return null;
    }

    static String text(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static void parse(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }
}
