/*
 * Serves card requests from two sources: issued cards, which each instance loads once from
 * cards.json keyed by card number, and the uuid -> bound-cards map that Api001 shares. Each
 * request looks up the caller's bound list by uuid, creating an empty one if there is none, and
 * through the bound card id finds the issued card it points to. Most card paths answer an error
 * when that lookup fails. Binding checks the card number, the plate and the phone that the last
 * /sms/send for that uuid went to. It then compares the MD5 hex of the code held in Account001's
 * shared table with smscode and removes the code on a match. Bound ids come from a counter that
 * only grows, and at most one card of a list is marked frequent. Each record's month is an offset
 * turned into "yyyy-MM" counted back from the current month, amounts are summed with BigDecimal,
 * and OBU activations are kept in a static map that all instances share.
 */
package server.app001;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The card part of app 001's card business API (`/JTAPIServer/index.php?/<path>`, {status, msg, data}) beside
 * {@link Api001}'s fetchMyCards: search, verify and SMS code, bind, default card, unbind, a card's balance and its
 * toll, load and charge records; a card's blacklist state by its card id; and the portal's blacklist search and a
 * card's toll records of a month by card number (issuer 2201, the cards' network) ({code, msg, data}). The issued cards (owner's
 * phone, plate, balance in fen, records by month counted back from this one, blacklist entries) come from
 * app001/cards.json; bound cards are the API's uuid -> cards map. SMS codes go where {@link Account001} keeps its own.
 */
public class Card001 {
    private static final Map<String, String> TIME_FIELDS = new HashMap<>();

    static {
        TIME_FIELDS.put("toll", "extime");
        TIME_FIELDS.put("load", "time");
        TIME_FIELDS.put("charge", "ordertime");
    }

    private final Map<String, List<Map<String, String>>> cards;
    /** card number -> issued card */
    final Map<String, JsonObject> issued = new LinkedHashMap<>();
    private static final Map<String, Map<String, String>> OBU_ACTIVATIONS = new java.util.concurrent.ConcurrentHashMap<>();
    /** uuid -> the phone its last bind code went to */
    private final Map<String, String> codePhones = new HashMap<>();
    private int nextId = 1;

    Card001(Map<String, List<Map<String, String>>> cards) {
        this.cards = cards;
        for (JsonElement card : Api001.resource("cards.json").getAsJsonArray()) {
            issued.put(card.getAsJsonObject().get("cardno").getAsString(), card.getAsJsonObject());
        }
    }

    /** The answer to a card or blacklist request, or null when the path is neither. */
    synchronized Object answer(String path, Map<String, String> params) {
        String uuid = params.getOrDefault("uuid", "");
        List<Map<String, String>> mine = cards.computeIfAbsent(uuid, k -> new ArrayList<>());
        JsonObject card = issuedOf(mine, params.get("cardid"));
        switch (path) {
            case "/card/searchMyCards": {
                String keyword = params.getOrDefault("keyword", "");
                List<Map<String, String>> found = new ArrayList<>();
                for (Map<String, String> c : mine) {
                    if (c.get("cardno").contains(keyword) || c.get("carno").contains(keyword)) {
                        found.add(c);
                    }
                }
                return Api001.status("OK", "", found);
            }
            case "/card/verify": {
                String refused = refuse(mine, params.get("cardNo"), params.get("carno"), params.get("phone"));
                return Api001.status(refused == null ? "OK" : "ERROR", refused == null ? "校验成功" : refused, null);
            }
            case "/sms/send": {
                String phone = params.getOrDefault("phone", "");
                Account001.sendCode(phone, "card");
                codePhones.put(uuid, phone);
                return Api001.status("OK", "发送成功", null);
            }
            case "/card/bindCard": {
                String cardNo = params.getOrDefault("cardNo", "");
                String phone = codePhones.get(uuid);
                String refused = refuse(mine, cardNo, params.get("carno"), phone);
                if (refused != null) {
                    return Api001.status("ERROR", refused, null);
                }
                synchronized (Account001.CODES) {
                    String sent = Account001.CODES.get(phone + ":card");
                    if (sent == null || !md5(sent).equalsIgnoreCase(params.get("smscode"))) {
                        return Api001.status("ERROR", "验证码错误", null);
                    }
                    Account001.CODES.remove(phone + ":card");
                }
                Map<String, String> bound = new LinkedHashMap<>();
                bound.put("cardid", String.valueOf(nextId++));
                bound.put("cardno", cardNo);
                bound.put("carno", params.get("carno"));
                bound.put("cardtype", issued.get(cardNo).get("cardtype").getAsString());
                bound.put("bindTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                bound.put("isCheck", "0");
                mine.add(bound);
                if ("1".equals(params.get("isfrequent"))) {
                    frequent(mine, bound.get("cardid"));
                }
                return Api001.status("OK", "绑定成功", bound.get("cardid"));
            }
            case "/card/setFrequentCard":
                if (card == null) {
                    return Api001.status("ERROR", "卡片不存在", null);
                }
                if ("1".equals(params.get("status"))) {
                    frequent(mine, params.get("cardid"));
                }
                return Api001.status("OK", "设置成功", null);
            case "/card/unbindCard":
                if (!mine.removeIf(c -> c.get("cardid").equals(params.get("cardid")))) {
                    return Api001.status("ERROR", "卡片不存在", null);
                }
                return Api001.status("OK", "解绑成功", null);
            case "/account/canStoreAmount": {
                if (card == null) {
                    return Api001.status("ERROR", "卡片不存在", null);
                }
                return Api001.status("OK", "", storable(card));
            }
            case "/bill/queryTollRecord":
            case "/bill/queryLoadRecord": {
                if (card == null) {
                    return Api001.status("ERROR", "卡片不存在", null);
                }
                String month = params.getOrDefault("year", "") + "-" + params.getOrDefault("month", "");
                List<Map<String, String>> rows = records(card, path.contains("Toll") ? "toll" : "load", month);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("sum_money", sum(rows, "money"));
                data.put("count", String.valueOf(rows.size()));
                data.put("list", Api001.page(rows, params.get("pageNo"), params.get("pageSize")));
                return Api001.status("OK", "", data);
            }
            case "/bill/cardChargeList":
            case "/bill/cardChargeListByUUID": {
                List<Map<String, String>> rows = new ArrayList<>();
                for (Map<String, String> c : mine) {
                    if (path.endsWith("ByUUID") || c.get("cardid").equals(params.get("cardid"))) {
                        rows.addAll(records(issued.get(c.get("cardno")), "charge", params.getOrDefault("month", "")));
                    }
                }
                rows.sort((a, b) -> b.get("ordertime").compareTo(a.get("ordertime")));
                List<Map<String, String>> shown = Api001.page(rows, params.get("pageindex"), params.get("pagesize"));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("HasNextPage", Integer.parseInt(params.getOrDefault("pageindex", "1"))
                        * Integer.parseInt(params.getOrDefault("pagesize", "10")) < rows.size() ? "1" : "0");
                data.put("totalamount", sum(rows, "price"));
                data.put("charges", shown);
                return Api001.status("OK", "", data);
            }
            case "/card/blacklist": {
                for (List<Map<String, String>> bound : cards.values()) {
                    card = card == null ? issuedOf(bound, params.get("cardid")) : card;
                }
                if (card == null) {
                    return Api001.status("ERROR", "卡片不存在", null);
                }
                JsonArray entries = card.getAsJsonArray("blacklist");
                JsonObject last = entries.size() == 0 ? null : entries.get(entries.size() - 1).getAsJsonObject();
                Map<String, String> data = new LinkedHashMap<>();
                data.put("cardno", card.get("cardno").getAsString());
                data.put("status", last == null ? "正常" : last.get("status").getAsString());
                data.put("starttime", last == null ? "" : last.get("createTime").getAsString());
                return Api001.status("OK", "", data);
            }
            case "/api/home/blacklist/search": {
                JsonObject blacklisted = issued.get(params.getOrDefault("cardno", ""));
                return Api001.ok(blacklisted == null ? new JsonArray() : blacklisted.get("blacklist"));
            }
            case "/api/home/etcrecord/index": {
                JsonObject byNumber = issued.get(params.getOrDefault("cardno", ""));
                if (byNumber == null) {
                    return Account001.answer(1, "卡号不存在", null);
                }
                List<Map<String, String>> rows = records(byNumber, "toll", params.getOrDefault("month", ""));
                for (Map<String, String> row : rows) {
                    row.put("providerId", "2201");
                }
                return Api001.ok(rows);
            }
            default:
                return null;
        }
    }

    /** What the card's loadable amount answer holds: number, status, balance and loadable amount (fen). */
    static Map<String, String> storable(JsonObject card) {
        Map<String, String> data = new LinkedHashMap<>();
        for (String key : new String[]{"cardno", "cardstatus", "balance", "assgin_amount"}) {
            data.put(key, card.get(key).getAsString());
        }
        return data;
    }

    /** Why this card can't be bound to this user with this plate and phone, or null when it can. */
    private String refuse(List<Map<String, String>> mine, String cardNo, String carno, String phone) {
        JsonObject card = issued.get(cardNo);
        if (card == null) {
            return "卡号不存在";
        }
        if (!card.get("carno").getAsString().equals(carno)) {
            return "车牌号与卡号不符";
        }
        if (!card.get("phone").getAsString().equals(phone)) {
            return "手机号与办卡预留手机号不符";
        }
        for (Map<String, String> c : mine) {
            if (c.get("cardno").equals(cardNo)) {
                return "该卡已绑定";
            }
        }
        return null;
    }

    private static void frequent(List<Map<String, String>> mine, String cardid) {
        for (Map<String, String> c : mine) {
            c.put("isCheck", c.get("cardid").equals(cardid) ? "1" : "0");
        }
    }

    /** The issued card behind one of the user's bound cards, or null. */
    private JsonObject issuedOf(List<Map<String, String>> mine, String cardid) {
        for (Map<String, String> c : mine) {
            if (c.get("cardid").equals(cardid)) {
                return issued.get(c.get("cardno"));
            }
        }
        return null;
    }

    /** The card's records of one kind in month "yyyy-MM" (the file counts months back from this one), newest first. */
    private static List<Map<String, String>> records(JsonObject card, String kind, String month) {
        String timeField = TIME_FIELDS.get(kind);
        List<Map<String, String>> rows = new ArrayList<>();
        for (JsonElement e : card.getAsJsonArray(kind)) {
            JsonObject record = e.getAsJsonObject();
            String ym = YearMonth.now().minusMonths(record.get("month").getAsInt()).toString();
            if (!ym.equals(month)) {
                continue;
            }
            Map<String, String> row = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> field : record.entrySet()) {
                row.put(field.getKey(), field.getValue().getAsString());
            }
            row.remove("month");
            row.put(timeField, ym + "-" + row.get(timeField));
            row.put("cardno", card.get("cardno").getAsString());
            rows.add(row);
        }
        rows.sort((a, b) -> b.get(timeField).compareTo(a.get(timeField)));
        return rows;
    }

    private static String sum(List<Map<String, String>> rows, String field) {
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (Map<String, String> row : rows) {
            sum = sum.add(new BigDecimal(row.get(field)));
        }
        return sum.toPlainString();
    }

    /**
     * OBU activation (ETCIssue): the body is the app's encoding (Base64) of {plateNo, obuNo, ucRand, mobile}. The OBU
     * must be on record for an issued card of that plate; the answer's DATA.ucCosMac is the MAC that activates it
     * over the random it gave, and the activation is recorded. {CODE 0 | 1, MSG, DATA}.
     */
    synchronized Object activateObu(String body) {
        Map<String, Object> answer = new LinkedHashMap<>();
        JsonObject send;
        try {
            send = new com.google.gson.JsonParser().parse(new String(java.util.Base64.getDecoder().decode(body.trim()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            send = new JsonObject();
        }
        String obuNo = text(send, "obuNo"), plateNo = text(send, "plateNo"), random = text(send, "ucRand");
        JsonObject card = null;
        for (JsonObject c : issued.values()) {
            card = obuNo.equals(text(c, "obu")) ? c : card;
        }
        String refused = card == null ? "OBU未登记" : !plateNo.equals(text(card, "carno")) ? "车牌与OBU登记信息不符"
                : !random.matches("[0-9A-Fa-f]{8}") ? "随机数错误" : null;
        answer.put("CODE", refused == null ? 0 : 1);
        answer.put("MSG", refused == null ? "成功" : refused);
        if (refused == null) {
            Map<String, String> data = new LinkedHashMap<>();
            data.put("ucCosMac", Obu001.mac(obuNo, random.toUpperCase()));
            answer.put("DATA", data);
            Map<String, String> activation = new LinkedHashMap<>();
            activation.put("plateNo", plateNo);
            activation.put("mobile", text(send, "mobile"));
            activation.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            OBU_ACTIVATIONS.put(obuNo, activation);
        }
        return answer;
    }

    /** The last activation the issuer made of this OBU (plate, mobile, time), or null. */
    public static Map<String, String> obuActivation(String obuNo) {
        return OBU_ACTIVATIONS.get(obuNo);
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
