/*
 * Answers the wallet and settings calls of one user, found by the "userid" parameter through
 * Account002, and gives null for any call it does not know. Bills, withdrawals and coupons come
 * from wallet.json, and routes come from the shared db. Each table keeps one JSON array per user,
 * created empty on first access, and the lists go out through page. A withdrawal checks the amount
 * against the balance, and for type 2 also checks the card through Me002's bank card list. It then
 * lowers the balance and adds a row waiting for audit. A pay password is stored as nested MD5
 * digests with letters appended.
 */
package server.app002;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.app002.Api002.fail;
import static server.app002.Api002.find;
import static server.app002.Api002.ok;
import static server.app002.Api002.page;
import static server.app002.Api002.read;

/**
 * The wallet and settings of app 002's back-end stand-in: balance (the user's "account"), bills, withdrawals
 * and cash coupons (first rows from app002/wallet.json), the user's routes (Api002's "routes" table), the
 * blocked list (Circle002's), the pay password and feedback. Lists are paged by page index (offset) and size (limit, 10).
 */
public class Wallet002 {

    private final JsonObject db;
    private final Account002 account;
    private final Circle002 circle;
    private final Me002 me;
    private final JsonObject bills;
    private final JsonObject withdrawals;
    private final JsonObject coupons;
    /** The users' feedback (settings), "userid: text", kept as sent. */
    private final List<String> feedbacks = new ArrayList<>();
    private int nextId = 500;

    Wallet002(JsonObject db, Account002 account, Circle002 circle, Me002 me) {
        this.db = db;
        this.account = account;
        this.circle = circle;
        this.me = me;
        JsonObject w = read("/app002/wallet.json").getAsJsonObject();
        bills = w.getAsJsonObject("bills");
        withdrawals = w.getAsJsonObject("withdrawals");
        coupons = w.getAsJsonObject("coupons");
    }

    JsonObject answer(String call, Map<String, String> p) {
        String userid = p.getOrDefault("userid", "");
        JsonObject u = account.byField("userid", userid);
        switch (call) {
            case "user.yl:getAccountDetail": {
                if (u == null) {
                    return fail("用户不存在");
                }
                JsonObject a = new JsonObject();
                a.add("available", u.get("account"));
                return ok(a);
            }
            case "user.yl:getTradingDetail":
                return u == null ? fail("用户不存在") : page(rows(bills, userid), p, "time", p.get("date"));
            case "user.yl:getWithdrawalAll":
                return u == null ? fail("用户不存在") : page(rows(withdrawals, userid), p, null, null);
            case "user.yl:getCoupon":
                return u == null ? fail("用户不存在") : page(rows(coupons, userid), p, "mark", p.get("mark"));
            case "user.yl:userWithdrawal":
                return withdraw(u, p);
            case "user.yl:getUsedRoute":
                return u == null ? fail("用户不存在") : page(rows(db.getAsJsonObject("routes"), userid), p, null, null);
            case "user.yl:addUsedRoute":
            case "user.yl:updateUsedRoute": {
                // an edit names only the route (urid), as delUsedRoute does; an addition names its user
                JsonObject r = call.endsWith("addUsedRoute") ? null : route(p.get("urid"));
                if (call.endsWith("addUsedRoute")) {
                    if (u == null) {
                        return fail("用户不存在");
                    }
                    r = new JsonObject();
                    r.addProperty("urid", String.valueOf(nextId++));
                    rows(db.getAsJsonObject("routes"), userid).add(r);
                } else if (r == null) {
                    return fail("路线不存在");
                }
                for (String key : new String[]{"name", "address", "lng", "lat", "daddress", "dest", "dlng", "dlat", "ddaddress", "ytime"}) {
                    r.addProperty(key, p.getOrDefault(key, ""));
                }
                return ok(null);
            }
            case "user.yl:delUsedRoute":
                for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("routes").entrySet()) {
                    JsonObject r = find(e.getValue().getAsJsonArray(), "urid", p.get("urid"));
                    if (r != null) {
                        e.getValue().getAsJsonArray().remove(r);
                        return ok(null);
                    }
                }
                return fail("路线不存在");
            case "user.yl:getBlocked": {
                if (u == null) {
                    return fail("用户不存在");
                }
                JsonArray rows = new JsonArray();
                for (String other : circle.blocked.getOrDefault(userid, Set.of())) {
                    JsonObject o = account.byField("userid", other);
                    JsonObject row = new JsonObject();
                    row.addProperty("buserid", other);
                    for (String key : new String[]{"nickname", "photourl", "sig"}) {
                        row.add(key, o.get(key));
                    }
                    rows.add(row);
                }
                return page(rows, p, null, null);
            }
            case "user.yl:delBlocked":
                return circle.blocked.containsKey(userid) && circle.blocked.get(userid).remove(p.get("buserid"))
                        ? ok(null) : fail("该用户未被屏蔽");
            case "user.yl:addFeedback":
                if (u == null || p.getOrDefault("content", "").trim().isEmpty()) {
                    return fail(u == null ? "用户不存在" : "请输入反馈内容");
                }
                feedbacks.add(userid + ": " + p.get("content"));
                return ok(null);
            case "user.yl:updatePayPassword": {
                JsonObject byName = account.byField("username", p.get("username"));
                if (byName == null || p.getOrDefault("payPassword", "").isEmpty()) {
                    return fail("设置失败");
                }
                // kept as the app keeps it after setting it (its log-in reads it back)
                byName.addProperty("payPassword", md5(md5(md5(p.get("payPassword") + "Y") + "L") + "MM"));
                return ok(null);
            }
            default:
                return null;
        }
    }

    /** type 1 Alipay, 2 one of the user's bank cards; the money leaves the balance and waits for audit (0). */
    private JsonObject withdraw(JsonObject u, Map<String, String> p) {
        if (u == null) {
            return fail("用户不存在");
        }
        BigDecimal money;
        try {
            money = new BigDecimal(p.getOrDefault("money", ""));
        } catch (NumberFormatException e) {
            return fail("请输入金额");
        }
        BigDecimal available = new BigDecimal(u.get("account").getAsString());
        if (money.signum() <= 0 || money.compareTo(available) > 0) {
            return fail("提现金额大于可提现金额");
        }
        if ("2".equals(p.get("type"))) {
            Map<String, String> q = new HashMap<>();
            q.put("userid", p.get("userid"));
            q.put("limit", "999");
            if (find(me.answer("user.yl:getBankcard", q).getAsJsonArray("data"), "card", p.get("account")) == null) {
                return fail("请选择您的银行卡");
            }
        }
        u.addProperty("account", available.subtract(money).setScale(2).toPlainString());
        JsonObject w = new JsonObject();
        w.addProperty("type", p.get("type"));
        w.addProperty("account", p.getOrDefault("account", ""));
        w.addProperty("money", money.setScale(2).toPlainString());
        w.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        w.addProperty("auditStatus", "0");
        w.addProperty("rson", "");
        rows(withdrawals, p.get("userid")).add(w);
        return ok(null);
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonArray rows(JsonObject table, String userid) {
        if (!table.has(userid)) {
            table.add(userid, new JsonArray());
        }
        return table.getAsJsonArray(userid);
    }

    /** The user's cash coupon with this id, or null. */
    JsonObject coupon(String userid, String cid) {
        return find(rows(coupons, userid), "cid", cid);
    }

    /** The route with this id, whoever's it is. */
    JsonObject route(String urid) {
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("routes").entrySet()) {
            JsonObject r = find(e.getValue().getAsJsonArray(), "urid", urid);
            if (r != null) {
                return r;
            }
        }
        return null;
    }
}
