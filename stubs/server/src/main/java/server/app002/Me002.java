package server.app002;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import static server.app002.Api002.fail;
import static server.app002.Api002.find;
import static server.app002.Api002.ok;
import static server.app002.Api002.read;

/**
 * The "me" pages of app 002's back-end stand-in: saved addresses, bank cards (bank names from
 * app002/me.json) and children, each per user of Api002's user list, paged by page index
 * (offset) and page size (limit, 10 when not given). Children start from data.json's "children";
 * each child has every child field and the photo, empty where it has no value.
 */
public class Me002 {

    /** What the app's child form sends and its child list reads, besides cid, cnum and the photo. */
    private static final String[] CHILD_FIELDS = {"name", "bdate", "idcard", "sex", "school", "grade", "bclass", "teacher", "teatel"};

    private final JsonObject children;
    private final JsonObject addresses;
    private final JsonObject bankcards;
    private final JsonArray banks;
    private final Account002 account;
    private int nextId = 100;

    Me002(JsonObject db, Account002 account) {
        this.children = db.getAsJsonObject("children");
        for (String owner : children.keySet()) {
            children.getAsJsonArray(owner).forEach(child -> blanks(child.getAsJsonObject()));
        }
        this.account = account;
        JsonObject me = read("/app002/me.json").getAsJsonObject();
        addresses = me.getAsJsonObject("addresses");
        bankcards = me.getAsJsonObject("bankcards");
        banks = me.getAsJsonArray("banks");
    }

    JsonObject answer(String call, Map<String, String> p) {
        String userid = p.getOrDefault("userid", "");
        switch (call) {
            case "user.yl:getUsedAddress":
                return page(addresses, userid, p);
            case "user.yl:addUsedAddress": {
                if (p.getOrDefault("address", "").isEmpty() || p.getOrDefault("tag", "").isEmpty()) {
                    return fail("请输入地址和标签");
                }
                JsonObject a = new JsonObject();
                a.addProperty("uaid", String.valueOf(nextId++));
                for (String key : new String[]{"address", "tag", "lng", "lat"}) {
                    a.addProperty(key, p.getOrDefault(key, ""));
                }
                return add(addresses, userid, a);
            }
            case "user.yl:delUsedAddress":
                return remove(addresses, "uaid", p.get("uaid"));
            case "user.yl:getBankcardType":
                return ok(banks);
            case "user.yl:getBankcard":
                return page(bankcards, userid, p);
            case "user.yl:addBankcard": {
                JsonObject bank = find(banks, "btid", p.get("btid"));
                String card = p.getOrDefault("card", "");
                if (bank == null) {
                    return fail("请选择开户银行");
                }
                if (!card.matches("\\d{9,19}")) {
                    return fail("银行卡号码不正确");
                }
                if (rows(bankcards, userid) != null && find(rows(bankcards, userid), "card", card) != null) {
                    return fail("该银行卡已添加");
                }
                JsonObject c = new JsonObject();
                c.addProperty("bcid", String.valueOf(nextId++));
                c.addProperty("card", card);
                c.addProperty("name", p.getOrDefault("name", ""));
                c.add("bankname", bank.get("name"));
                c.add("icon", bank.get("icon"));
                c.addProperty("bgimg", "");
                JsonObject answer = add(bankcards, userid, c);
                answer.addProperty("message", "添加成功");
                return answer;
            }
            case "user.yl:delBankcard":
                return remove(bankcards, "bcid", p.get("bcid"));
            case "user.yl:getChild":
                return page(children, userid, p);
            case "user.yl:addChild":
                return addChild(userid, p);
            case "user.yl:editChild": {
                JsonObject child = null;
                for (String owner : children.keySet()) {
                    child = child != null ? child : find(children.getAsJsonArray(owner), "cid", p.get("cid"));
                }
                if (child == null) {
                    return fail("孩子不存在");
                }
                return fill(child, p);
            }
            case "user.yl:delChild":
                return remove(children, "cid", p.get("cid"));
            default:
                return null;
        }
    }

    /**
     * A child is one per ID card number. One that another user already added is joined to this user
     * only with its number (vtnum): none asks for it ("F"), a wrong one is refused ("E").
     */
    private JsonObject addChild(String userid, Map<String, String> p) {
        String idcard = p.getOrDefault("idcard", "");
        for (String owner : children.keySet()) {
            JsonObject known = find(children.getAsJsonArray(owner), "idcard", idcard);
            if (known == null) {
                continue;
            }
            if (owner.equals(userid)) {
                return fail("该孩子已添加");
            }
            if (!p.containsKey("vtnum")) {
                return status("F", "请输入孩子编号");
            }
            if (!p.get("vtnum").equals(known.get("cnum").getAsString())) {
                return status("E", "孩子编号错误");
            }
            return add(children, userid, known);
        }
        if (account.imageUrl(p.get("photoid")) == null) {
            return fail("请上传孩子照片");
        }
        JsonObject child = new JsonObject();
        String cid = String.valueOf(nextId++);
        child.addProperty("cid", cid);
        child.addProperty("cnum", "C" + String.format("%04d", Integer.parseInt(cid)));
        blanks(child);
        JsonObject answer = fill(child, p);
        return "Y".equals(answer.get("status").getAsString()) ? add(children, userid, child) : answer;
    }

    /** Adds the child fields and the photo the child lacks, empty. */
    private static void blanks(JsonObject child) {
        for (String key : CHILD_FIELDS) {
            if (!child.has(key)) {
                child.addProperty(key, "");
            }
        }
        if (!child.has("photourl")) {
            child.addProperty("photourl", "");
        }
    }

    /** Sets the child's fields the request names; a photo id becomes the uploaded image's URL. */
    private JsonObject fill(JsonObject child, Map<String, String> p) {
        if (p.containsKey("photoid") && account.imageUrl(p.get("photoid")) == null) {
            return fail("照片不存在");
        }
        if (p.containsKey("photoid")) {
            child.addProperty("photourl", account.imageUrl(p.get("photoid")));
        }
        for (String key : CHILD_FIELDS) {
            if (p.containsKey(key)) {
                child.addProperty(key, p.get(key));
            }
        }
        return ok(null);
    }

    private JsonObject page(JsonObject table, String userid, Map<String, String> p) {
        if (account.byField("userid", userid) == null) {
            return fail("用户不存在");
        }
        JsonArray all = rows(table, userid);
        return Api002.page(all != null ? all : new JsonArray(), p, null, null);
    }

    private JsonObject add(JsonObject table, String userid, JsonObject row) {
        if (account.byField("userid", userid) == null) {
            return fail("用户不存在");
        }
        if (rows(table, userid) == null) {
            table.add(userid, new JsonArray());
        }
        rows(table, userid).add(row);
        return ok(null);
    }

    private static JsonObject remove(JsonObject table, String field, String id) {
        for (String owner : table.keySet()) {
            JsonObject row = find(table.getAsJsonArray(owner), field, id);
            if (row != null) {
                table.getAsJsonArray(owner).remove(row);
                return ok(null);
            }
        }
        return fail("记录不存在");
    }

    private static JsonArray rows(JsonObject table, String userid) {
        return table.getAsJsonArray(userid);
    }

    private static JsonObject status(String status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }
}
