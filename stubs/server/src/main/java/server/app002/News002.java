package server.app002;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static server.app002.Api002.fail;
import static server.app002.Api002.ok;

/**
 * Messages of app 002's back-end stand-in: the subscriptions everyone gets and each user's system messages
 * (app002/news.json, and one for each card order a user pays). A page the user has listed counts as read; the
 * unread counts are what is left.
 */
public class News002 {

    private final Account002 account;
    private final Circle002 circle;
    private final JsonArray subscriptions;
    /** userid -> the user's system messages, each with its isread flag. */
    private final Map<String, JsonArray> system = new HashMap<>();
    /** userid -> the subscriptions the user has listed. */
    private final Map<String, Set<String>> subRead = new HashMap<>();

    News002(Account002 account, Circle002 circle) {
        this.account = account;
        this.circle = circle;
        JsonObject news = Api002.read("/app002/news.json").getAsJsonObject();
        subscriptions = news.getAsJsonArray("subscriptions");
        for (Map.Entry<String, JsonElement> e : news.getAsJsonObject("system").entrySet()) {
            JsonArray rows = e.getValue().getAsJsonArray().deepCopy();
            for (JsonElement r : rows) {
                r.getAsJsonObject().addProperty("isread", "0");
            }
            system.put(e.getKey(), rows);
        }
    }

    /** A new system message to the user, first in the list and unread; reserveid names what it opens (type 1 a card order). */
    void tell(String userid, String type, String reserveid, String content) {
        JsonObject message = new JsonObject();
        message.addProperty("content", content);
        message.addProperty("reserveid", reserveid);
        message.addProperty("type", type);
        message.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        message.addProperty("isread", "0");
        JsonArray rows = new JsonArray();
        rows.add(message);
        rows.addAll(system.computeIfAbsent(userid, k -> new JsonArray()));
        system.put(userid, rows);
    }

    JsonObject answer(String call, Map<String, String> p) {
        String userid = p.getOrDefault("userid", "");
        if (!call.matches("user\\.yl:(getReadMsgCount|getSubscriptionAll|getMyNewsAll)")) {
            return null;
        }
        if (account.byField("userid", userid) == null) {
            return fail("用户不存在");
        }
        Set<String> read = subRead.computeIfAbsent(userid, k -> new HashSet<>());
        JsonArray mine = system.computeIfAbsent(userid, k -> new JsonArray());
        switch (call) {
            case "user.yl:getReadMsgCount": {
                JsonObject counts = circle.answer(call, p);
                int sysnum = 0;
                for (JsonElement r : mine) {
                    sysnum += "0".equals(r.getAsJsonObject().get("isread").getAsString()) ? 1 : 0;
                }
                JsonObject data = counts.getAsJsonObject("data");
                data.addProperty("subnum", String.valueOf(subscriptions.size() - read.size()));
                data.addProperty("sysnum", String.valueOf(sysnum));
                return counts;
            }
            case "user.yl:getSubscriptionAll": {
                JsonArray rows = Circle002.page(subscriptions, p.get("offset"), null);
                for (JsonElement r : rows) {
                    read.add(r.getAsJsonObject().get("sid").getAsString());
                }
                return ok(rows);
            }
            default: {
                JsonArray rows = Circle002.page(mine, p.get("offset"), null).deepCopy();
                for (JsonElement r : Circle002.page(mine, p.get("offset"), null)) {
                    r.getAsJsonObject().addProperty("isread", "1");
                }
                return ok(rows);
            }
        }
    }
}
