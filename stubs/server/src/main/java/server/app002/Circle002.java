package server.app002;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.Charset;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.app002.Api002.fail;
import static server.app002.Api002.ok;
import static server.app002.Api002.text;

/**
 * The circle of app 002's back-end stand-in: friends and their remarks, friend requests, blocked users,
 * people nearby (the users' home positions), a user's page and the reviews of a user (app002/circle.json).
 * Users, their trips and children are Api002's data; friends start from its "friends" table.
 */
public class Circle002 {

    private static final int PAGE = 10;
    /** First GB2312 code of each pinyin initial (GB2312's first level is in pinyin order), and the end. */
    private static final int[] GB_START = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9,
            0xD4D1, 0xD7FA};
    private static final String INITIALS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    private final JsonObject db;
    private final Account002 account;
    private final JsonObject reviews;
    /** userid -> friend id -> remark ("" = none, the nickname shows). */
    private final Map<String, Map<String, String>> friends = new HashMap<>();
    /** Friend requests: vid, userid (from), adduserid (to), remark, type, mark (0 waiting, 1 accepted). */
    private final List<JsonObject> validations = new ArrayList<>();
    final Map<String, Set<String>> blocked = new HashMap<>();
    private int nextVid = 1;

    Circle002(JsonObject db, Account002 account) {
        this.db = db;
        this.account = account;
        JsonObject circle = Api002.read("/app002/circle.json").getAsJsonObject();
        reviews = circle.getAsJsonObject("reviews");
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("friends").entrySet()) {
            for (JsonElement f : e.getValue().getAsJsonArray()) {
                String friendid = f.getAsJsonObject().get("friendid").getAsString();
                friendsOf(e.getKey()).put(friendid, f.getAsJsonObject().get("remark").getAsString());
                friendsOf(friendid).putIfAbsent(e.getKey(), "");
            }
        }
        for (JsonElement v : circle.getAsJsonArray("validations")) {
            JsonObject o = v.getAsJsonObject();
            request(o.get("userid").getAsString(), o.get("adduserid").getAsString(), o.get("remark").getAsString(),
                    o.get("type").getAsString());
        }
    }

    JsonObject answer(String call, Map<String, String> p) {
        String userid = p.getOrDefault("userid", "");
        JsonObject me = user(userid);
        switch (call) {
            case "user.yl:getReadMsgCount": {
                if (me == null) {
                    return fail("用户不存在");
                }
                JsonObject counts = new JsonObject();
                counts.addProperty("newfriends", String.valueOf(requestsTo(userid, "0").size()));
                return ok(counts);
            }
            case "general.yl:getFriends": {
                JsonArray rows = new JsonArray();
                for (Map.Entry<String, String> f : friendsOf(userid).entrySet()) {
                    JsonObject u = user(f.getKey());
                    String remark = f.getValue().isEmpty() ? text(u, "nickname") : f.getValue();
                    JsonObject row = new JsonObject();
                    row.addProperty("friendid", f.getKey());
                    row.add("inviter", u.get("inviter"));
                    row.addProperty("letter", initial(remark));
                    row.addProperty("remark", remark);
                    row.add("photourl", u.get("photourl"));
                    row.add("phototurl", u.get("photourl"));
                    row.add("role", u.get("role"));
                    row.add("sex", u.get("sex"));
                    rows.add(row);
                }
                return ok(page(rows, "0", p.getOrDefault("limit", "9999")));
            }
            case "general.yl:searchUser": {
                // a user number (inviter), a phone number, or a part of a nickname
                String keyword = p.getOrDefault("keyword", "");
                JsonArray rows = new JsonArray();
                for (JsonElement e : db.getAsJsonArray("users")) {
                    JsonObject u = e.getAsJsonObject();
                    if (!keyword.isEmpty() && !userid.equals(text(u, "userid")) && !isBlocked(userid, text(u, "userid"))
                            && (keyword.equals(text(u, "inviter")) || keyword.equals(text(u, "username"))
                            || text(u, "nickname").contains(keyword))) {
                        JsonObject row = person(u);
                        row.addProperty("sig", text(u, "sig"));
                        row.addProperty("isf", friendsOf(userid).containsKey(text(u, "userid")) ? "1" : "0");
                        rows.add(row);
                    }
                }
                return ok(page(rows, "0", p.getOrDefault("limit", "9999")));
            }
            case "general.yl:nearUser": {
                if (me == null) {
                    return fail("用户不存在");
                }
                double[] here = position(p.get("lng"), p.get("lat"));
                if (here == null) {
                    here = position(text(me, "halng"), text(me, "halat"));
                }
                if (here == null) {
                    return fail("无法获取您的位置");
                }
                List<JsonObject> near = new ArrayList<>();
                for (JsonElement e : db.getAsJsonArray("users")) {
                    JsonObject u = e.getAsJsonObject();
                    double[] there = position(text(u, "halng"), text(u, "halat"));
                    if (there != null && !userid.equals(text(u, "userid")) && !isBlocked(userid, text(u, "userid"))) {
                        JsonObject row = person(u);
                        row.addProperty("distance", String.valueOf(Math.round(metres(here, there))));
                        near.add(row);
                    }
                }
                near.sort(Comparator.comparingLong(o -> Long.parseLong(o.get("distance").getAsString())));
                JsonArray rows = new JsonArray();
                near.forEach(rows::add);
                return ok(page(rows, p.get("offset"), null));
            }
            case "general.yl:addValidation": {
                String to = p.getOrDefault("adduserid", "");
                if (me == null || user(to) == null) {
                    return fail("用户不存在");
                }
                if (userid.equals(to)) {
                    return fail("不能添加自己为好友");
                }
                if (friendsOf(userid).containsKey(to)) {
                    return fail("你们已经是好友了");
                }
                request(userid, to, p.getOrDefault("remark", ""), p.getOrDefault("type", ""));
                return ok(null);
            }
            case "general.yl:getValidation": {
                JsonArray rows = new JsonArray();
                for (JsonObject v : requestsTo(userid, null)) {
                    JsonObject from = user(text(v, "userid"));
                    JsonObject row = new JsonObject();
                    row.add("vid", v.get("vid"));
                    row.add("mark", v.get("mark"));
                    row.add("nickname", from.get("nickname"));
                    row.add("photourl", from.get("photourl"));
                    row.add("remark", v.get("remark"));
                    row.add("type", v.get("type"));
                    rows.add(row);
                }
                return ok(page(rows, p.get("offset"), null));
            }
            case "general.yl:throughValidation": {
                JsonObject v = validation(p.get("vid"));
                if (v == null) {
                    return fail("该好友验证已不存在");
                }
                v.addProperty("mark", "1");
                friendsOf(text(v, "userid")).putIfAbsent(text(v, "adduserid"), "");
                friendsOf(text(v, "adduserid")).putIfAbsent(text(v, "userid"), "");
                return ok(null);
            }
            case "general.yl:delValidation":
                return validations.remove(validation(p.get("vid"))) ? ok(null) : fail("该好友验证已不存在");
            case "general.yl:getUserIndex":
                return userIndex(userid, p.getOrDefault("puserid", ""));
            case "user.yl:addBlocked": {
                String other = p.getOrDefault("buserid", "");
                if (me == null || user(other) == null || userid.equals(other)) {
                    return fail("屏蔽失败");
                }
                blocked.computeIfAbsent(userid, k -> new HashSet<>()).add(other);
                return ok(null);
            }
            case "general.yl:delFriends": {
                String other = p.getOrDefault("friendid", "");
                if (friendsOf(userid).remove(other) == null) {
                    return fail("对方不是您的好友");
                }
                friendsOf(other).remove(userid);
                return ok(null);
            }
            case "general.yl:setFriendsRemark": {
                String other = p.getOrDefault("friendid", "");
                if (!friendsOf(userid).containsKey(other)) {
                    return fail("对方不是您的好友");
                }
                friendsOf(userid).put(other, p.getOrDefault("remark", ""));
                return ok(null);
            }
            case "general.yl:getUserIndexScore": {
                JsonArray rows = new JsonArray();
                for (JsonObject r : reviewsOf(userid)) {
                    if (text(r, "role").equals(p.getOrDefault("role", ""))) {
                        rows.add(review(r));
                    }
                }
                return ok(page(rows, p.get("offset"), null));
            }
            default:
                return null;
        }
    }

    /** A user's page as the other user sees it: profile, counts, latest trip, tags and reviews. */
    private JsonObject userIndex(String userid, String puserid) {
        JsonObject u = user(puserid);
        if (u == null) {
            return fail("用户不存在");
        }
        JsonObject page = new JsonObject();
        for (String key : new String[]{"userid", "inviter", "nickname", "role", "sex", "sig", "city", "integral"}) {
            page.addProperty(key, text(u, key));
        }
        page.addProperty("photo", text(u, "photourl"));
        page.addProperty("isf", friendsOf(userid).containsKey(puserid) ? "1" : "0");
        page.addProperty("isblocked", isBlocked(userid, puserid) ? "1" : "0");
        page.addProperty("isreal", text(u, "realname").isEmpty() ? "0" : "1");
        page.addProperty("isresi", text(u, "homeadd").isEmpty() ? "0" : "1");
        page.addProperty("isav", "1".equals(text(u, "vehiclemark")) ? "1" : "0");
        String birth = text(u, "birthdate");
        page.addProperty("age", birth.isEmpty() ? "" : String.valueOf(Period.between(LocalDate.parse(birth), LocalDate.now()).getYears()));
        page.addProperty("professional", (text(u, "industry") + " " + text(u, "position")).trim());
        page.addProperty("ordercount", text(u, "ordernum"));
        JsonArray children = db.getAsJsonObject("children").getAsJsonArray(puserid);
        page.addProperty("servicecount", String.valueOf(children == null ? 0 : children.size()));
        JsonArray trips = db.getAsJsonObject("1".equals(text(u, "role")) ? "momTrips" : "parentTrips").getAsJsonArray(puserid);
        if (trips != null && trips.size() > 0) {
            JsonObject trip = trips.get(0).getAsJsonObject();
            page.addProperty("ordernum", text(trip, "orderid"));
            page.addProperty("start", text(trip, "start"));
            page.addProperty("end", text(trip, "end"));
            page.addProperty("ordertime", text(trip, "time"));
        }
        Map<String, Integer> tags = new LinkedHashMap<>();
        JsonArray oslst = new JsonArray();
        double sum = 0;
        List<JsonObject> all = reviewsOf(puserid);
        for (JsonObject r : all) {
            sum += Double.parseDouble(text(r, "score"));
            for (JsonElement t : r.getAsJsonArray("tags")) {
                tags.merge(t.getAsString(), 1, Integer::sum);
            }
            if (oslst.size() < 3) {
                oslst.add(review(r));
            }
        }
        JsonArray scoretag = new JsonArray();
        for (Map.Entry<String, Integer> t : tags.entrySet()) {
            JsonObject tag = new JsonObject();
            tag.addProperty("tag", t.getKey());
            tag.addProperty("tcount", String.valueOf(t.getValue()));
            scoretag.add(tag);
        }
        page.add("scoretag", scoretag);
        page.add("oslst", oslst);
        page.addProperty("scorecount", String.valueOf(all.size()));
        page.addProperty("score", all.isEmpty() ? "0" : String.format("%.1f", sum / all.size()));
        return ok(page);
    }

    private void request(String from, String to, String remark, String type) {
        for (Iterator<JsonObject> it = validations.iterator(); it.hasNext(); ) {
            JsonObject v = it.next();
            if (text(v, "userid").equals(from) && text(v, "adduserid").equals(to)) {
                it.remove();
            }
        }
        JsonObject v = new JsonObject();
        v.addProperty("vid", String.valueOf(nextVid++));
        v.addProperty("userid", from);
        v.addProperty("adduserid", to);
        v.addProperty("remark", remark);
        v.addProperty("type", type);
        v.addProperty("mark", "0");
        validations.add(0, v);
    }

    /** The requests to a user (newest first) from users the user has not blocked, with the given mark or any. */
    private List<JsonObject> requestsTo(String userid, String mark) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : validations) {
            if (text(v, "adduserid").equals(userid) && !isBlocked(userid, text(v, "userid"))
                    && (mark == null || mark.equals(text(v, "mark")))) {
                list.add(v);
            }
        }
        return list;
    }

    private JsonObject validation(String vid) {
        for (JsonObject v : validations) {
            if (text(v, "vid").equals(vid)) {
                return v;
            }
        }
        return null;
    }

    private List<JsonObject> reviewsOf(String userid) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray rows = reviews.getAsJsonArray(userid);
        if (rows != null) {
            rows.forEach(r -> list.add(r.getAsJsonObject()));
        }
        return list;
    }

    /** A review with its writer's nickname, photo and sex. */
    private JsonObject review(JsonObject r) {
        JsonObject writer = user(text(r, "userid"));
        JsonObject row = new JsonObject();
        row.addProperty("content", text(r, "content"));
        row.addProperty("score", text(r, "score"));
        row.addProperty("time", text(r, "time"));
        row.addProperty("nickname", text(writer, "nickname"));
        row.addProperty("photo", text(writer, "photourl"));
        row.addProperty("sex", text(writer, "sex"));
        return row;
    }

    private static JsonObject person(JsonObject u) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"userid", "nickname", "photourl", "role", "sex"}) {
            row.addProperty(key, text(u, key));
        }
        return row;
    }

    private Map<String, String> friendsOf(String userid) {
        return friends.computeIfAbsent(userid, k -> new LinkedHashMap<>());
    }

    private boolean isBlocked(String userid, String other) {
        return blocked.getOrDefault(userid, Set.of()).contains(other);
    }

    private JsonObject user(String userid) {
        return account.byField("userid", userid);
    }

    /** Page {@code offset} (0, 1, ..) of ten rows, or the first {@code limit} rows when a limit is given. */
    static JsonArray page(JsonArray rows, String offset, String limit) {
        int size = limit != null ? Integer.parseInt(limit) : PAGE;
        int from = limit != null ? 0 : Integer.parseInt(offset == null || offset.isEmpty() ? "0" : offset) * PAGE;
        JsonArray out = new JsonArray();
        for (int i = from; i < rows.size() && i < from + size; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    /** The pinyin initial of a name's first character (a letter as it is), else "#". */
    static String initial(String name) {
        if (name.isEmpty()) {
            return "#";
        }
        char c = Character.toUpperCase(name.charAt(0));
        if (c >= 'A' && c <= 'Z') {
            return String.valueOf(c);
        }
        byte[] gb = name.substring(0, 1).getBytes(Charset.forName("GB2312"));
        if (gb.length == 2) {
            int code = (gb[0] & 0xff) << 8 | (gb[1] & 0xff);
            for (int i = 0; i < INITIALS.length(); i++) {
                if (code >= GB_START[i] && code < GB_START[i + 1]) {
                    return String.valueOf(INITIALS.charAt(i));
                }
            }
        }
        return "#";
    }

    static double[] position(String lng, String lat) {
        try {
            return new double[]{Double.parseDouble(lng), Double.parseDouble(lat)};
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Great-circle distance in metres between two {lng, lat}. */
    static double metres(double[] a, double[] b) {
        double dLat = Math.toRadians(b[1] - a[1]);
        double dLng = Math.toRadians(b[0] - a[0]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[1])) * Math.cos(Math.toRadians(b[1])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
