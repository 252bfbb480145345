package server.app002;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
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

    /** The platform's information fee: this share of a trip's amount comes off the mom's money. */
    static final double FEE_SHARE = 0.1;

    private final JsonObject parentTrips;
    private final JsonObject momTrips;
    private final JsonObject children;
    private final Api002 api;
    private final Account002 account;
    private final Wallet002 wallet;
    private int nextId = 700;

    Trip002(Api002 api, JsonObject db, Account002 account, Wallet002 wallet) {
        this.api = api;
        parentTrips = db.getAsJsonObject("parentTrips");
        momTrips = db.getAsJsonObject("momTrips");
        children = db.getAsJsonObject("children");
        this.account = account;
        this.wallet = wallet;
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
                return detail(p.containsKey("ordernum") ? byNumber(p.get("ordernum")) : find(parentTrips, p.get("orderid")));
            case "order.yl:getSiteOrder":
                return siteOrders(p);
            case "order.yl:bindingOrder":
                return bind(account.byField("userid", userid), byNumber(p.get("ordernum")));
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
            case "order.yl:generateOrderByRob":
                return take(userid, p.get("pid"));
            case "order.yl:generateOrderByParents": {
                JsonObject mine = find(momTrips, p.get("mid"));
                return mine == null ? Api002.fail("该妈妈的行程已取消") : take(owner(momTrips, mine), p.get("pid"));
            }
            case "order.yl:getPtripByUser":
                return forMom(find(parentTrips, p.get("pid")));
            case "order.yl:editOrderMark":
                return mark(find(parentTrips, p.get("orderid")), p.getOrDefault("mark", ""));
            case "order.yl:editOrderChildIsHave":
                return pickedUp(find(parentTrips, p.get("orderid")), p.getOrDefault("cid", ""));
            case "order.yl:endOrder":
                return fees(byNumber(p.get("orderid")), p.getOrDefault("distance", "0"));
            case "order.yl:checkOrderCoupon": {
                JsonObject order = byNumber(p.get("orderid"));
                JsonObject flag = new JsonObject();
                flag.addProperty("flag", order != null && coupon(order, p.get("cid")) != null ? "Y" : "N");
                flag.addProperty("message", "Y".equals(text(flag, "flag")) ? "可以使用" : "该现金劵不可用");
                return Api002.ok(flag);
            }
            case "order.yl:finishOrder":
            case "order.yl:wchatPay2":
            case "order.yl:alipayPay":
                return pay(byNumber(p.get("orderid")), call, p.getOrDefault("cid", ""));
            case "order.yl:alipayNotify": {
                JsonObject order = byNumber(p.get("out_trade_no"));
                if (order != null && "TRADE_SUCCESS".equals(p.get("trade_status"))) {
                    pay(order, call, text(order, "paycid"));
                }
                return order == null ? null : Api002.ok(null);
            }
            case "order.yl:finishOrder2": {
                JsonObject order = byNumber(p.get("orderid"));
                return order != null && "100".equals(text(order, "mark")) ? Api002.ok(null) : Api002.fail("支付未成功");
            }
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
                order.addProperty("closeid", by);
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
        // the form sends no distance: the trip's own, as the map stand-in's driving route measures the quote's (the
        // great circle between start and end, in whole metres)
        double[] from = Circle002.position(p.get("lng"), p.get("lat"));
        double[] to = Circle002.position(p.get("dlng"), p.get("dlat"));
        Map<String, String> measured = new HashMap<>(p);
        measured.put("distance", from == null || to == null ? "0" : String.valueOf(Math.round(Circle002.metres(from, to))));
        JsonObject quoted = quote(measured);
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

    /**
     * An order with both sides (jz.. the parent's, mm.. the mom's profile), her car, the children (ishave "1" once
     * picked up), the money (platform fee off the mom's share) and the reviews: score.. the parent's of the mom,
     * mscore.. the mom's of the parent, each field empty until that side has reviewed.
     */
    private JsonObject detail(JsonObject order) {
        if (order == null || !order.has("mom")) {
            return Api002.fail("订单不存在");
        }
        JsonObject d = order.deepCopy();
        String owner = owner(parentTrips, order);
        JsonObject parent = account.byField("userid", owner);
        JsonObject mom = account.byField("userid", text(order, "mom"));
        d.addProperty("ordernum", "YL" + text(order, "orderid"));
        d.addProperty("orderNum", "YL" + text(order, "orderid"));
        d.addProperty("userid", owner);
        d.addProperty("pickid", text(order, "mom"));
        d.addProperty("address", text(order, "start"));
        d.addProperty("dest", text(order, "end"));
        d.addProperty("ytime", text(order, "time"));
        for (String key : new String[]{"nickname", "photourl", "sex", "tel", "emtel", "integral", "inviter", "homeadd", "halat", "halng"}) {
            d.addProperty("jz" + key, text(parent, key));
            d.addProperty("mm" + key, text(mom, key));
        }
        for (String key : new String[]{"vehiclename", "vehiclenum", "vehiclecolor"}) {
            d.addProperty(key, text(mom, key));
        }
        for (String key : new String[]{"score", "sctags", "sccontent", "sctime", "mscore", "scmtags", "msccontent", "msctime"}) {
            d.addProperty(key, text(order, key));
        }
        d.addProperty("damount", text(order, "amount"));
        d.addProperty("comamount", money(Double.parseDouble(text(order, "amount")) * FEE_SHARE));
        JsonArray kids = new JsonArray();
        for (String cid : text(order, "childids").split(",")) {
            JsonObject child = Api002.find(owned(children, owner), "cid", cid);
            if (child != null) {
                JsonObject kid = child.deepCopy();
                kid.addProperty("ishave", ("," + text(order, "have") + ",").contains("," + cid + ",") ? "1" : "0");
                kids.add(kid);
            }
        }
        d.add("childlst", kids);
        return Api002.ok(d);
    }

    /**
     * A site's orders (not closed) as its staff list them, nearest first to the position sent (the trip's start):
     * type 0 all of them (the request names no user), type 1 those bound to the staff member (userid); paged.
     */
    private JsonObject siteOrders(Map<String, String> p) {
        double[] here = Circle002.position(p.get("lng"), p.get("lat"));
        List<JsonObject> orders = new ArrayList<>();
        for (String owner : parentTrips.keySet()) {
            for (JsonElement e : parentTrips.getAsJsonArray(owner)) {
                JsonObject o = e.getAsJsonObject();
                boolean mine = o.has("siteid") && text(o, "siteid").equals(p.get("userid"));
                if (o.has("mom") && !"0".equals(text(o, "mark")) && ("0".equals(p.get("type")) || mine)) {
                    orders.add(o);
                }
            }
        }
        if (here != null) {
            orders.sort(Comparator.comparingDouble(o -> {
                double[] start = Circle002.position(text(o, "lng"), text(o, "lat"));
                return start == null ? Double.MAX_VALUE : Circle002.metres(here, start);
            }));
        }
        JsonArray rows = new JsonArray();
        for (JsonObject o : orders) {
            JsonObject u = account.byField("userid", owner(parentTrips, o));
            JsonObject row = new JsonObject();
            row.add("orderid", o.get("orderid"));
            row.addProperty("address", text(o, "start"));
            row.addProperty("time", text(o, "time"));
            row.addProperty("childnum", text(o, "childnum"));
            row.addProperty("photo", text(u, "photourl"));
            for (String key : new String[]{"userid", "nickname", "tel", "integral"}) {
                row.addProperty(key, text(u, key));
            }
            rows.add(row);
        }
        return Api002.page(rows, p, null, null);
    }

    /** Site staff (role "2") take an order under them when one of its children goes to their school. */
    private JsonObject bind(JsonObject staff, JsonObject order) {
        if (!"2".equals(text(staff, "role"))) {
            return Api002.fail("您还不是站点人员");
        }
        if (order == null || !order.has("mom")) {
            return Api002.fail("订单不存在");
        }
        for (String cid : text(order, "childids").split(",")) {
            JsonObject child = Api002.find(owned(children, owner(parentTrips, order)), "cid", cid);
            if (child != null && !text(child, "school").isEmpty() && text(child, "school").equals(text(staff, "school"))) {
                order.addProperty("siteid", text(staff, "userid"));
                return Api002.ok(null);
            }
        }
        return Api002.fail("该订单的孩子不在本站点");
    }

    /** The mom moves an order on, 1 to depart .. 6 to be paid; an ended one stays. */
    private static JsonObject mark(JsonObject order, String mark) {
        if (order == null || !order.has("mom")) {
            return Api002.fail("订单不存在");
        }
        if (text(order, "mark").matches("0|100")) {
            return Api002.fail("订单已结束");
        }
        if (!mark.matches("[1-6]")) {
            return Api002.fail("订单状态错误");
        }
        order.addProperty("mark", mark);
        return Api002.ok(null);
    }

    /** The mom has picked up these children (cid, comma-separated) of the order. */
    private static JsonObject pickedUp(JsonObject order, String cids) {
        if (order == null || !order.has("mom")) {
            return Api002.fail("订单不存在");
        }
        for (String cid : cids.split(",")) {
            if (!("," + text(order, "childids") + ",").contains("," + cid + ",")) {
                return Api002.fail("孩子不在该订单中");
            }
        }
        order.addProperty("have", text(order, "have").isEmpty() ? cids : text(order, "have") + "," + cids);
        return Api002.ok(null);
    }

    /** A parent's trip as a mom sees it from a message: mark 1 still open, 2 taken, 0 cancelled (under "debt"). */
    private static JsonObject forMom(JsonObject trip) {
        if (trip == null) {
            return Api002.fail("行程不存在");
        }
        JsonObject d = new JsonObject();
        d.add("pid", trip.get("orderid"));
        d.addProperty("address", text(trip, "start"));
        d.addProperty("dest", text(trip, "end"));
        d.addProperty("ytime", text(trip, "time"));
        for (String key : new String[]{"amount", "thank", "childnum", "caretime", "iscare", "isdining"}) {
            d.addProperty(key, text(trip, key));
        }
        d.addProperty("mark", trip.has("mom") ? "2" : "100".equals(text(trip, "mark")) ? "1" : "0");
        JsonObject answer = Api002.ok(null);
        answer.add("debt", d);
        return answer;
    }

    /**
     * The fees of an order the mom has finished (mark 6) for the distance (m) the app measured: the start fee, the
     * kilometres over it, care, meals and the thank-you fee; insurance is included. The total is what it is paid.
     */
    private static JsonObject fees(JsonObject order, String distance) {
        if (order == null || !order.has("mom")) {
            return Api002.fail("订单不存在");
        }
        if (!"6".equals(text(order, "mark"))) {
            return Api002.fail("订单还未完成，不能支付");
        }
        Map<String, String> p = new HashMap<>();
        for (String key : new String[]{"iscare", "caretime", "isdining"}) {
            p.put(key, text(order, key));
        }
        p.put("distance", distance);
        int childNum = Integer.parseInt(text(order, "childnum"));
        double km = Double.parseDouble(distance) / 1000;
        double care = "1".equals(text(order, "iscare")) ? Double.parseDouble(text(order, "caretime")) * CARE_PER_HOUR : 0;
        double thank = Double.parseDouble(text(order, "thank").isEmpty() ? "0" : text(order, "thank"));
        JsonObject f = new JsonObject();
        f.addProperty("ordernum", "YL" + text(order, "orderid"));
        f.addProperty("address", text(order, "start"));
        f.addProperty("dest", text(order, "end"));
        f.addProperty("ytime", text(order, "time"));
        f.addProperty("startmileage", String.valueOf((int) START_KM));
        f.addProperty("startamount", money(START_FEE));
        f.addProperty("distance", String.format(Locale.US, "%.1f", km));
        f.addProperty("mileageamount", money(Math.max(0, Math.ceil(km - START_KM)) * PER_KM));
        f.addProperty("caretime", text(order, "caretime"));
        f.addProperty("careamount", money(care));
        f.addProperty("childnum", String.valueOf(childNum));
        f.addProperty("diningamount", money("1".equals(text(order, "isdining")) ? MEAL * childNum : 0));
        f.addProperty("thank", money(thank));
        f.addProperty("insurance", money(0));
        f.addProperty("amount", money(Double.parseDouble(price(p, childNum)) + thank));
        order.addProperty("payamount", text(f, "amount"));
        return Api002.ok(f);
    }

    /**
     * The parent pays an order its fees were asked for, less a cash coupon of hers that is still usable: from the
     * balance (finishOrder), or through WeChat / Alipay, with the coupon asked for then, when Alipay's notice of the
     * payment comes (alipayNotify).
     */
    private JsonObject pay(JsonObject order, String call, String cid) {
        if (order == null || text(order, "payamount").isEmpty()) {
            return Api002.fail("订单不存在");
        }
        if ("100".equals(text(order, "mark"))) {
            return Api002.fail("订单已支付");
        }
        JsonObject coupon = cid.isEmpty() ? null : coupon(order, cid);
        if (!cid.isEmpty() && coupon == null) {
            return Api002.fail("该现金劵不可用");
        }
        BigDecimal due = new BigDecimal(text(order, "payamount")).subtract(coupon == null ? BigDecimal.ZERO : new BigDecimal(text(coupon, "amount")));
        due = due.max(BigDecimal.ZERO);
        JsonObject parent = account.byField("userid", owner(parentTrips, order));
        JsonObject answer = call.endsWith("finishOrder") || call.endsWith("alipayNotify") ? Api002.ok(null)
                : Api002.ok(api.payment(call, "YL" + text(order, "orderid"), due.toPlainString()));
        if (call.endsWith("finishOrder")) {
            BigDecimal balance = new BigDecimal(text(parent, "account"));
            if (balance.compareTo(due) < 0) {
                return Api002.fail("余额不足");
            }
            parent.addProperty("account", balance.subtract(due).toPlainString());
        } else if (!call.endsWith("alipayNotify")) {
            order.addProperty("paycid", cid);
            return answer;
        }
        if (coupon != null) {
            coupon.addProperty("mark", "1");
        }
        order.addProperty("mark", "100");
        order.addProperty("pamount", due.toPlainString());
        return answer;
    }

    /** The parent's cash coupon that can still be used (mark 2). */
    private JsonObject coupon(JsonObject order, String cid) {
        JsonObject coupon = wallet.coupon(owner(parentTrips, order), cid);
        return coupon != null && "2".equals(text(coupon, "mark")) ? coupon : null;
    }

    private JsonObject byNumber(String ordernum) {
        return ordernum != null && ordernum.startsWith("YL") ? find(parentTrips, ordernum.substring(2)) : null;
    }

    private static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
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
            if (p.containsKey("thank")) {
                trip.addProperty("thank", p.get("thank"));
            }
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

    /**
     * What the push socket sends for a "byway" request: to a parent waiting on her trip (tripid) the moms whose
     * open trips go the same way, then status "F" with the order once a mom took it; to a mom waiting on her trip
     * (mtripid) or one of her routes (urid) the parents' waiting trips that go her way. No data when none.
     */
    JsonObject push(JsonObject request) {
        JsonObject trip = find(parentTrips, text(request, "tripid"));
        JsonArray rows = new JsonArray();
        if (trip != null && trip.has("mom")) {
            JsonObject taken = new JsonObject();
            taken.addProperty("status", "F");
            taken.add("orderid", trip.get("orderid"));
            taken.addProperty("data", "已有共享妈妈接单");
            return taken;
        } else if (trip != null) {
            for (String mom : momTrips.keySet()) {
                for (JsonElement e : momTrips.getAsJsonArray(mom)) {
                    JsonObject m = e.getAsJsonObject();
                    if (!mom.equals(owner(parentTrips, trip)) && "100".equals(text(m, "mark")) && sameWay(m, text(trip, "end"), text(trip, "time"))) {
                        JsonObject u = account.byField("userid", mom);
                        JsonObject row = new JsonObject();
                        row.add("mid", m.get("orderid"));
                        row.addProperty("address", text(m, "start"));
                        row.addProperty("dest", text(m, "end"));
                        row.addProperty("ytime", text(m, "time"));
                        for (String key : new String[]{"childnum", "iscare", "isdining"}) {
                            row.addProperty(key, text(m, key));
                        }
                        for (String key : new String[]{"userid", "nickname", "photourl", "integral"}) {
                            row.addProperty(key, text(u, key));
                        }
                        row.addProperty("epd", apart(m, trip));
                        rows.add(row);
                    }
                }
            }
        } else {
            String mom = owner(momTrips, find(momTrips, text(request, "mtripid")));
            JsonObject way = mom.isEmpty() ? wallet.route(text(request, "urid")) : find(momTrips, text(request, "mtripid"));
            for (JsonObject t : way == null ? new ArrayList<JsonObject>() : waiting()) {
                if (!owner(parentTrips, t).equals(mom) && sameWay(t, way.has("end") ? text(way, "end") : text(way, "dest"), text(way, "time"))) {
                    JsonObject row = nearbyRow(t);
                    row.addProperty("epd", apart(t, way));
                    rows.add(row);
                }
            }
        }
        return Api002.ok(rows.size() == 0 ? null : rows);
    }

    /** The same destination on the same day (a route, with only a time of day, goes every day). */
    private static boolean sameWay(JsonObject trip, String end, String time) {
        return text(trip, "end").equals(end) && (time.length() < 10 || text(trip, "time").startsWith(time.substring(0, 10)));
    }

    /** Metres between two starts, "0" where a position is not known. */
    private static String apart(JsonObject a, JsonObject b) {
        double[] from = Circle002.position(text(a, "lng"), text(a, "lat"));
        double[] to = Circle002.position(text(b, "lng"), text(b, "lat"));
        return from == null || to == null ? "0" : String.valueOf(Math.round(Circle002.metres(from, to)));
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
            rows.add(nearbyRow(t));
        }
        return rows;
    }

    /** A waiting trip with who published it, as the nearby list and the waiting mom read it. */
    private JsonObject nearbyRow(JsonObject t) {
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
        return row;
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
