package server.app002;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.app002.Api002.fail;
import static server.app002.Api002.ok;
import static server.app002.Api002.read;

/**
 * The "me" pages of app 002's back-end stand-in: the reviews a user gave and got (app002/circle.json), the
 * invitation ranking and records (app002/apply.json), and the applications to become a shared mom (with a
 * car) or site staff: status 0 none, 1 under review, 2 approved (the user's role). Pictures must be images
 * uploaded to Account002; a car application puts the user's vehiclemark under review ("0").
 */
public class Apply002 {

    private static final String[] MOM_IMAGES = {"imgid", "idcardFront", "idcardReverse", "handFront", "handReverse",
            "idfront", "idreverse"};
    private static final String[] CAR_IMAGES = {"driverlic", "driverlicDep", "vehiclelic", "vehiclelicDep"};

    private final Account002 account;
    private final JsonObject reviews;
    private final JsonArray invitations;
    private final JsonObject siteOrgs;
    /** "mom"|"site" + userid -> the submitted application. */
    private final Map<String, Map<String, String>> applications = new HashMap<>();

    Apply002(Account002 account) {
        this.account = account;
        reviews = read("/app002/circle.json").getAsJsonObject().getAsJsonObject("reviews");
        JsonObject apply = read("/app002/apply.json").getAsJsonObject();
        invitations = apply.getAsJsonArray("invitations");
        siteOrgs = apply.getAsJsonObject("siteOrgs");
    }

    JsonObject answer(String call, Map<String, String> p) {
        String userid = p.getOrDefault("userid", "");
        JsonObject me = account.byField("userid", userid);
        switch (call) {
            case "user.yl:getMyScoreAll":
                return me == null ? fail("用户不存在") : ok(Circle002.page(scores(userid, p.get("type")), p.get("offset"), null));
            case "general.yl:share_rank":
                return me == null ? fail("用户不存在") : ok(rank(userid, days(p.get("type"))));
            case "general.yl:shareInfo": {
                JsonArray rows = new JsonArray();
                for (JsonObject i : invited(days(p.get("type")))) {
                    if (i.get("inviter").getAsString().equals(userid)) {
                        rows.add(i);
                    }
                }
                return ok(rows);
            }
            case "general.yl:momApply":
            case "general.yl:siteApply": {
                String kind = call.endsWith("momApply") ? "mom" : "site";
                if (me == null) {
                    return fail("用户不存在");
                }
                JsonObject status = new JsonObject();
                status.addProperty("mark", me.get("role").getAsString().equals(kind.equals("mom") ? "1" : "2") ? "2"
                        : applications.containsKey(kind + userid) ? "1" : "0");
                return ok(status);
            }
            case "general.yl:addApply":
            case "general.yl:addApplySite":
                return apply(me, call.endsWith("Site") ? "site" : "mom", p);
            case "general.yl:addApplyVehicle":
                if (me == null) {
                    return fail("用户不存在");
                }
                if (missing(p, "name", "color", "vnum") || !uploaded(p, CAR_IMAGES)) {
                    return fail("请完善车辆信息");
                }
                me.addProperty("vehiclemark", "0");
                return ok(null);
            case "general.yl:getSiteOrg": {
                JsonArray rows = new JsonArray();
                for (Map.Entry<String, JsonElement> e : siteOrgs.entrySet()) {
                    if (p.getOrDefault("city", "").startsWith(e.getKey())) {
                        for (JsonElement name : e.getValue().getAsJsonArray()) {
                            JsonObject org = new JsonObject();
                            org.add("name", name);
                            rows.add(org);
                        }
                    }
                }
                return ok(rows);
            }
            default:
                return null;
        }
    }

    /** type 1: the reviews the user gave (named by whom they are about); 2: the reviews of the user. */
    private JsonArray scores(String userid, String type) {
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, JsonElement> e : reviews.entrySet()) {
            for (JsonElement r : e.getValue().getAsJsonArray()) {
                JsonObject review = r.getAsJsonObject();
                String from = review.get("userid").getAsString();
                String other = "1".equals(type) ? e.getKey() : from;
                if (("1".equals(type) ? from : e.getKey()).equals(userid)) {
                    JsonObject u = account.byField("userid", other);
                    JsonObject row = new JsonObject();
                    row.add("nickname", u.get("nickname"));
                    row.add("photo", u.get("photourl"));
                    row.add("score", review.get("score"));
                    row.add("content", review.get("content"));
                    row.add("time", review.get("time"));
                    List<String> tags = new ArrayList<>();
                    review.getAsJsonArray("tags").forEach(t -> tags.add(t.getAsString()));
                    row.addProperty("tags", String.join(",", tags));
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    /** Rank type 1: this year (365 days), 2: this month (30 days), 3: the last 7 days. */
    private static int days(String type) {
        return "3".equals(type) ? 7 : "2".equals(type) ? 30 : 365;
    }

    private List<JsonObject> invited(int days) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : invitations) {
            if (e.getAsJsonObject().get("daysAgo").getAsInt() <= days) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    /** Inviters by number of invitations (then reward), numbered from 1; the user's own row (0s if none). */
    private JsonObject rank(String userid, int days) {
        Map<String, double[]> byInviter = new LinkedHashMap<>();
        for (JsonObject i : invited(days)) {
            double[] sum = byInviter.computeIfAbsent(i.get("inviter").getAsString(), k -> new double[2]);
            sum[0]++;
            sum[1] += i.get("money").getAsDouble();
        }
        List<Map.Entry<String, double[]>> order = new ArrayList<>(byInviter.entrySet());
        order.sort((a, b) -> a.getValue()[0] != b.getValue()[0] ? Double.compare(b.getValue()[0], a.getValue()[0])
                : Double.compare(b.getValue()[1], a.getValue()[1]));
        JsonArray list = new JsonArray();
        JsonObject mine = rankRow("0", new double[2]);
        for (int n = 0; n < order.size(); n++) {
            JsonObject row = rankRow(String.valueOf(n + 1), order.get(n).getValue());
            row.add("nickname", account.byField("userid", order.get(n).getKey()).get("nickname"));
            list.add(row);
            if (order.get(n).getKey().equals(userid)) {
                mine = row;
            }
        }
        JsonObject data = new JsonObject();
        data.add("dList", list);
        data.add("myrank", mine);
        return data;
    }

    private static JsonObject rankRow(String rownum, double[] sum) {
        JsonObject row = new JsonObject();
        row.addProperty("rownum", rownum);
        row.addProperty("sharenum", (int) sum[0]);
        row.addProperty("sharemoney", sum[1]);
        return row;
    }

    private JsonObject apply(JsonObject me, String kind, Map<String, String> p) {
        if (me == null) {
            return fail("用户不存在");
        }
        if (applications.containsKey(kind + me.get("userid").getAsString())) {
            return fail("申请正在审核中");
        }
        if (missing(p, "name", "tel", "sex", "idcard", "idnum") || !uploaded(p, MOM_IMAGES)) {
            return fail("请完善申请资料");
        }
        applications.put(kind + me.get("userid").getAsString(), new HashMap<>(p));
        return ok(null);
    }

    private static boolean missing(Map<String, String> p, String... keys) {
        for (String k : keys) {
            if (p.getOrDefault(k, "").isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** Every named picture is an image uploaded to the server. */
    private boolean uploaded(Map<String, String> p, String... keys) {
        for (String k : keys) {
            if (account.image(p.getOrDefault(k, "")) == null) {
                return false;
            }
        }
        return true;
    }
}
