package server.app001;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The complaints part of app 001's portal API (`/api/home/etctousu/...`, {code, msg, data}): the complaint types,
 * a signed-in user's new complaint and a complaint by id. Types and the complaints already handled (status 1
 * pending, 2 in hand, 3 solved, 4 closed) come from app001/complaints.json; a new complaint is kept as sent, its
 * photos as the addresses the upload gave them, pending, with a work order number.
 */
public class Complaint001 {
    private static final String[] FIELDS = {"license", "etc", "color", "type", "typenames", "ftime", "province", "city",
            "address", "remark", "suqiu", "providerId", "file1", "file2", "file3"};

    private final Map<String, Map<String, String>> sessions;
    private final JsonObject data = Api001.resource("complaints.json").getAsJsonObject();
    /** id -> complaint */
    final Map<String, JsonObject> complaints = new LinkedHashMap<>();

    Complaint001(Map<String, Map<String, String>> sessions) {
        this.sessions = sessions;
        for (JsonElement e : data.getAsJsonArray("complaints")) {
            complaints.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
        }
    }

    /** The answer to a complaint request, or null when the path is not a complaint one. */
    synchronized Object answer(String path, Map<String, String> params, String token) {
        switch (path) {
            case "/api/home/etctousu/gettype":
                return Api001.ok(data.get("types"));
            case "/api/home/etctousu/insert": {
                Map<String, String> user = sessions.get(token);
                if (user == null) {
                    return Account001.expired();
                }
                String id = String.valueOf(complaints.size() + 1);
                JsonObject complaint = new JsonObject();
                complaint.addProperty("id", id);
                for (String field : FIELDS) {
                    complaint.addProperty(field, params.getOrDefault(field, ""));
                }
                complaint.addProperty("status", 1);
                complaint.addProperty("orderno", "TS" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%03d", complaints.size() + 1));
                complaint.addProperty("userid", user.get("id"));
                for (String field : new String[]{"doby", "doperson", "dotime", "result"}) {
                    complaint.addProperty(field, "");
                }
                complaints.put(id, complaint);
                Map<String, String> created = new HashMap<>();
                created.put("id", id);
                return Account001.answer(0, "提交成功", created);
            }
            case "/api/home/etctousu/info": {
                JsonObject complaint = complaints.get(params.getOrDefault("id", ""));
                return complaint == null ? Account001.answer(1, "工单不存在", null) : Api001.ok(complaint);
            }
            default:
                return null;
        }
    }
}
