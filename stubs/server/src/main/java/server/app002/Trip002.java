package server.app002;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static server.app002.Api002.text;

/**
 * Trips and orders of app 002's back-end stand-in. A parent publishes a trip (mark "100": waiting for a
 * mom); a mom who takes it makes it an order (mom set, mark "1" to depart, .., "100" done, "0" closed).
 * A cancelled trip that no mom took has mark "0" and no mom. Moms publish their own shared trips and keep
 * routes (Wallet002 answers for those). Trips start from data.json's parentTrips / momTrips per user and are kept in memory
 * (the same objects the circle pages read); children are Me002's (data.json's "children").
 */
public class Trip002 {

    /** The price: a start fee for the first kilometres, then per started kilometre; care per hour, a meal per child. */
    static final double START_FEE = 10, START_KM = 3, PER_KM = 2, CARE_PER_HOUR = 10, MEAL = 15;

    private final JsonObject parentTrips;
    private final JsonObject momTrips;
    private final JsonObject children;
    private final Account002 account;
    private int nextId = 700;

    Trip002(JsonObject db, Account002 account) {
        parentTrips = db.getAsJsonObject("parentTrips");
        momTrips = db.getAsJsonObject("momTrips");
        children = db.getAsJsonObject("children");
        this.account = account;
    }

    JsonObject answer(String call, Map<String, String> p) {
        String userid = p.getOrDefault("userid", "");
        switch (call) {
            case "order.yl:getPtripNumber": {
                JsonObject num = new JsonObject();
                num.addProperty("number", String.valueOf(waiting().size()));
                return Api002.ok(num);
            }
            case "order.yl:getPtripList":
                return Api002.ok(nearby());
            case "order.yl:getParentsTrip":
                return Api002.ok(going(owned(parentTrips, userid)));
            case "order.yl:getProcessedTrip": {
                JsonArray trips = owned(momTrips, userid).deepCopy();
                for (String owner : parentTrips.keySet()) {
                    for (JsonElement e : parentTrips.getAsJsonArray(owner)) {
                        if (userid.equals(text(e.getAsJsonObject(), "mom"))) {
                            trips.add(e);
                        }
                    }
                }
                return Api002.ok(going(trips));
            }
            case "order.yl:getOrderPrice": {
                if (account.byField("city", p.getOrDefault("city", "")) == null) {
                    return Api002.fail(p.getOrDefault("city", "") + "暂未开通接送服务");
                }
                JsonObject prices = new JsonObject();
                prices.addProperty("startAt", START_FEE);
                prices.addProperty("startMileage", String.valueOf((int) START_KM));
                prices.addProperty("beyondPrice", PER_KM);
                prices.addProperty("carePrice", CARE_PER_HOUR);
                prices.addProperty("beyondTimePrice", CARE_PER_HOUR);
                prices.addProperty("startTime", "0");
                prices.addProperty("diningPrice", MEAL);
                return Api002.ok(prices);
            }
            case "order.yl:isOpenCity":
                return quote(p);
            case "order.yl:getOrderDetail":
                return detail(p.get("orderid"));
            case "order.yl:scoreOrder":
                return score(p);
            case "user.yl:getChildByNum":
                for (String owner : children.keySet()) {
                    JsonObject child = Api002.find(children.getAsJsonArray(owner), "cnum", p.get("cnum"));
                    if (child != null) {
                        return Api002.ok(child);
                    }
                }
                return Api002.fail("孩子不存在");
            case "order.yl:sendPtrip":
                return sendPtrip(p);
            case "order.yl:sendMtrip":
                return sendMtrip(p);
            case "order.yl:generateOrderByRobOfFriends":
                return take(userid, p.get("pid"));
            case "order.yl:getMyOrder":
                return myOrders(userid, p);
            case "order.yl:editPtrip":
                return cancelTrip(parentTrips, p.get("pid"), p);
            case "order.yl:editMtrip":
                return cancelTrip(momTrips, p.get("mid"), p);
            case "order.yl:controversy":
            case "order.yl:closeOrder": {
                JsonObject order = find(parentTrips, p.get("orderid"));
                String by = p.getOrDefault(call.endsWith("closeOrder") ? "closeid" : "userid", "");
                if (order == null || !order.has("mom")) {
                    return Api002.fail("订单不存在");
                }
                if (!by.equals(text(order, "mom")) && !by.equals(owner(parentTrips, order))) {
                    return Api002.fail("无权操作该订单");
                }
                if (call.endsWith("controversy")) {
                    order.addProperty("dispute", by + ":" + p.getOrDefault("rson", ""));
                    return Api002.ok(null);
                }
                if (text(order, "mark").matches("0|100")) {
                    return Api002.fail("订单已结束");
                }
                order.addProperty("mark", "0");
                order.addProperty("rson", p.getOrDefault("rson", ""));
                return Api002.ok(null);
            }
            default:
                return null;
        }
    }

    /** The city must be one where users live; the price follows the distance (m), care hours, meals. */
    private JsonObject quote(Map<String, String> p) {
        JsonObject q = new JsonObject();
        if (account.byField("city", p.getOrDefault("city", "")) == null) {
            q.addProperty("city", "N");
            q.addProperty("message", p.getOrDefault("city", "") + "暂未开通接送服务");
            return Api002.ok(q);
        }
        String[] ids = p.getOrDefault("childids", "").split(",");
        for (String cid : ids) {
            if (Api002.find(owned(children, p.getOrDefault("sendid", "")), "cid", cid) == null) {
                return Api002.fail("孩子不存在");
            }
        }
        q.addProperty("city", p.get("city"));
        q.addProperty("tolamount", price(p, ids.length));
        q.addProperty("insurance", "含乘车险，每位孩子保额10万元");
        q.addProperty("hint", "共享妈妈接单后开始计费");
        return Api002.ok(q);
    }

    static String price(Map<String, String> p, int childNum) {
        double km = Double.parseDouble(p.getOrDefault("distance", "0")) / 1000;
        double total = START_FEE + Math.max(0, Math.ceil(km - START_KM)) * PER_KM;
        if ("1".equals(p.get("iscare"))) {
            total += Double.parseDouble(p.getOrDefault("caretime", "0")) * CARE_PER_HOUR;
        }
        if ("1".equals(p.get("isdining"))) {
            total += MEAL * childNum;
        }
        return String.format(Locale.US, "%.2f", total);
    }

    private JsonObject sendPtrip(Map<String, String> p) {
        JsonObject quoted = quote(p);
        if (!"Y".equals(text(quoted, "status")) || "N".equals(text(quoted.getAsJsonObject("data"), "city"))) {
            return quoted.has("data") ? Api002.fail(text(quoted.getAsJsonObject("data"), "message")) : quoted;
        }
        JsonObject trip = trip(p);
        trip.addProperty("amount", text(quoted.getAsJsonObject("data"), "tolamount"));
        trip.addProperty("caretime", p.getOrDefault("caretime", ""));
        trip.addProperty("childnum", String.valueOf(p.get("childids").split(",").length));
        trip.addProperty("childids", p.get("childids"));
        trip.addProperty("thank", "0");
        return add(parentTrips, trip);
    }

    private JsonObject sendMtrip(Map<String, String> p) {
        if (!"1".equals(text(account.byField("userid", p.getOrDefault("sendid", "")), "role"))) {
            return Api002.fail("您还不是共享妈妈");
        }
        JsonObject trip = trip(p);
        trip.addProperty("childnum", p.getOrDefault("childnum", ""));
        return add(momTrips, trip);
    }

    private JsonObject trip(Map<String, String> p) {
        JsonObject trip = new JsonObject();
        trip.addProperty("orderid", String.valueOf(nextId++));
        trip.addProperty("sendid", p.get("sendid"));
        trip.addProperty("start", p.get("address"));
        trip.addProperty("end", p.get("dest"));
        trip.addProperty("time", p.get("ytime"));
        trip.addProperty("mark", "100");
        for (String key : new String[]{"lng", "lat", "daddress", "dlng", "dlat", "ddaddress", "iscare", "isdining", "city"}) {
            trip.addProperty(key, p.getOrDefault(key, ""));
        }
        return trip;
    }

    private JsonObject add(JsonObject table, JsonObject trip) {
        String owner = text(trip, "sendid");
        if (account.byField("userid", owner) == null) {
            return Api002.fail("用户不存在");
        }
        if (!table.has(owner)) {
            table.add(owner, new JsonArray());
        }
        table.getAsJsonArray(owner).add(trip);
        JsonObject answer = Api002.ok(null);
        answer.addProperty("data", text(trip, "orderid"));
        return answer;
    }

    /** An order with both sides and their reviews: score.. the parent's of the mom, mscore.. the mom's of the parent. */
    private JsonObject detail(String orderid) {
        JsonObject order = find(parentTrips, orderid);
        if (order == null || !order.has("mom")) {
            return Api002.fail("订单不存在");
        }
        JsonObject d = order.deepCopy();
        JsonObject parent = account.byField("userid", owner(parentTrips, order));
        JsonObject mom = account.byField("userid", text(order, "mom"));
        d.addProperty("ordernum", "YL" + orderid);
        d.addProperty("pickid", text(order, "mom"));
        d.addProperty("jznickname", text(parent, "nickname"));
        d.addProperty("jzphotourl", text(parent, "photourl"));
        d.addProperty("mmnickname", text(mom, "nickname"));
        d.addProperty("mmphotourl", text(mom, "photourl"));
        return Api002.ok(d);
    }

    /** A side reviews the other once, when the order is done: role 1 the parent, 2 the mom. */
    private JsonObject score(Map<String, String> p) {
        JsonObject order = find(parentTrips, p.get("orderid"));
        boolean mom = "2".equals(p.get("role"));
        if (order == null || !order.has("mom")) {
            return Api002.fail("订单不存在");
        }
        if (!p.getOrDefault("userid", "").equals(mom ? text(order, "mom") : owner(parentTrips, order))) {
            return Api002.fail("无权评价该订单");
        }
        if (!"100".equals(text(order, "mark"))) {
            return Api002.fail("订单未完成，不能评价");
        }
        String prefix = mom ? "m" : "";
        if (!text(order, prefix + "score").isEmpty()) {
            return Api002.fail("您已评价过该订单");
        }
        order.addProperty(prefix + "score", p.get("score"));
        order.addProperty(mom ? "scmtags" : "sctags", p.getOrDefault("tags", ""));
        order.addProperty(prefix + "sccontent", p.getOrDefault("content", ""));
        order.addProperty(prefix + "sctime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        return Api002.ok(null);
    }

    /** Only a shared mom (role "1") takes a waiting trip, not her own. */
    private JsonObject take(String userid, String pid) {
        JsonObject trip = find(parentTrips, pid);
        if (!"1".equals(text(account.byField("userid", userid), "role"))) {
            return Api002.fail("您未开通接送功能");
        }
        if (trip == null || !waiting().contains(trip) || owner(parentTrips, trip).equals(userid)) {
            return Api002.fail("该行程已被接单或已取消");
        }
        trip.addProperty("mom", userid);
        trip.addProperty("mark", "1");
        JsonObject answer = Api002.ok(null);
        answer.addProperty("data", pid);
        return answer;
    }

    /** Only a trip still waiting is cancelled (mark 0 with the reason); other edits leave it. */
    private JsonObject cancelTrip(JsonObject table, String id, Map<String, String> p) {
        JsonObject trip = find(table, id);
        if (trip == null) {
            return Api002.fail("行程不存在");
        }
        if (!"0".equals(p.get("mark"))) {
            return Api002.ok(null);
        }
        if (trip.has("mom") || !"100".equals(text(trip, "mark"))) {
            return Api002.fail("行程已被接单，不能取消");
        }
        trip.addProperty("mark", "0");
        trip.addProperty("rson", p.getOrDefault("rson", ""));
        return Api002.ok(null);
    }

    /**
     * The user's trips (type 1: mark 1 waiting, 0 cancelled) and orders (type 2), as parent (role 1) or as
     * mom (role 2); type 0 all, 1 going on, 2 ended; 10 a page from page index offset.
     */
    private JsonObject myOrders(String userid, Map<String, String> p) {
        if (account.byField("userid", userid) == null) {
            return Api002.fail("用户不存在");
        }
        boolean mom = "2".equals(p.get("role"));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : owned(mom ? momTrips : parentTrips, userid)) {
            mine.add(e.getAsJsonObject());
        }
        for (String owner : mom ? parentTrips.keySet() : new ArrayList<String>()) {
            for (JsonElement e : parentTrips.getAsJsonArray(owner)) {
                if (userid.equals(text(e.getAsJsonObject(), "mom"))) {
                    mine.add(e.getAsJsonObject());
                }
            }
        }
        JsonArray rows = new JsonArray();
        String type = p.getOrDefault("type", "0");
        for (JsonObject t : mine) {
            boolean order = t.has("mom");
            String mark = !order && t.get("mark").getAsString().equals("100") ? "1" : text(t, "mark");
            boolean ended = mark.matches("0|100");
            if (type.equals("0") || type.equals("2") == ended) {
                JsonObject row = new JsonObject();
                row.addProperty("type", order ? "2" : "1");
                row.addProperty("role", mom ? "2" : "1");
                row.addProperty("mark", mark);
                row.addProperty("dataid", text(t, "orderid"));
                row.addProperty("ordernum", order ? "YL" + text(t, "orderid") : "");
                row.addProperty("isscore", text(t, mom ? "mscore" : "score").isEmpty() ? "0" : "1");
                row.addProperty("address", text(t, "start"));
                row.addProperty("dest", text(t, "end"));
                row.addProperty("ytime", text(t, "time"));
                for (String key : new String[]{"amount", "caretime", "childnum", "iscare", "isdining", "lng", "lat", "dlng", "dlat"}) {
                    row.addProperty(key, text(t, key));
                }
                rows.add(row);
            }
        }
        JsonArray page = new JsonArray();
        int from = Integer.parseInt(p.getOrDefault("offset", "0")) * 10;
        for (int i = from; i < rows.size() && i < from + 10; i++) {
            page.add(rows.get(i));
        }
        return Api002.ok(page);
    }

    /** Trips waiting for a mom (mark 100) and orders not ended, as the home lists show them. */
    private static JsonArray going(JsonArray trips) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : trips) {
            String mark = text(e.getAsJsonObject(), "mark");
            if (!mark.equals("0") && !(mark.equals("100") && e.getAsJsonObject().has("mom"))) {
                rows.add(e);
            }
        }
        return rows;
    }

    /** Parents' trips that no mom took and nobody cancelled. */
    private List<JsonObject> waiting() {
        List<JsonObject> all = new ArrayList<>();
        for (String owner : parentTrips.keySet()) {
            for (JsonElement e : parentTrips.getAsJsonArray(owner)) {
                if ("100".equals(text(e.getAsJsonObject(), "mark")) && !e.getAsJsonObject().has("mom")) {
                    all.add(e.getAsJsonObject());
                }
            }
        }
        return all;
    }

    /** The waiting trips with who published them, as the nearby list reads them. */
    private JsonArray nearby() {
        JsonArray rows = new JsonArray();
        for (JsonObject t : waiting()) {
            JsonObject u = account.byField("userid", owner(parentTrips, t));
            JsonObject row = new JsonObject();
            row.add("pid", t.get("orderid"));
            row.addProperty("address", text(t, "start"));
            row.addProperty("dest", text(t, "end"));
            row.addProperty("ddaddress", text(t, "end"));
            row.addProperty("ytime", text(t, "time"));
            for (String key : new String[]{"amount", "thank", "childnum", "caretime", "iscare", "isdining"}) {
                row.addProperty(key, text(t, key));
            }
            for (String key : new String[]{"userid", "nickname", "photourl", "sex", "tel"}) {
                row.addProperty(key, text(u, key));
            }
            row.addProperty("score", "5.0");
            row.addProperty("epd", "0");
            row.addProperty("isfriend", "0");
            rows.add(row);
        }
        return rows;
    }

    private static String owner(JsonObject table, JsonObject trip) {
        for (String owner : table.keySet()) {
            if (table.getAsJsonArray(owner).contains(trip)) {
                return owner;
            }
        }
        return "";
    }

    private static JsonObject find(JsonObject table, String orderid) {
        for (String owner : table.keySet()) {
            JsonObject t = Api002.find(table.getAsJsonArray(owner), "orderid", orderid);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    private static JsonArray owned(JsonObject table, String userid) {
        JsonArray rows = table.getAsJsonArray(userid);
        return rows != null ? rows : new JsonArray();
    }
}
