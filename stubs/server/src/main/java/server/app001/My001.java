package server.app001;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The "my" pages of app 001's portal API: a user's messages (paged, by message centre type) and collected places (by
 * kind, catid 1 service areas, 2 toll stations, 3 service outlets). Both are the same for every user and read from
 * app001/my.json; messages are dated by minutes counted back from now.
 */
public class My001 {
    private static final JsonObject DATA = Api001.resource("my.json").getAsJsonObject();

    private final Map<String, Map<String, String>> sessions;

    My001(Map<String, Map<String, String>> sessions) {
        this.sessions = sessions;
    }

    /** The answer to a "my" request, or null when the path is not one. */
    Object answer(String path, Map<String, String> params, String token) {
        switch (path) {
            case "/ETCIssue/api/user/queryMessageByUser.json": {
                if (!signedIn(params.get("userId"))) {
                    return Account001.answer(1, "用户不存在", null);
                }
                List<JsonObject> rows = select("messages", "messageType", params.get("messageType"));
                for (JsonObject row : rows) {
                    row.addProperty("pushTime", System.currentTimeMillis() - row.remove("minutesAgo").getAsLong() * 60000);
                }
                Map<String, Object> answer = Api001.ok(Api001.page(rows, params.get("page"), params.get("pagesize")));
                answer.put("totalCount", rows.size());
                return answer;
            }
            case "/api/user/collect/index":
                if (!sessions.containsKey(token)) {
                    return Account001.expired();
                }
                return Api001.ok(select("collections", "catid", params.get("catid")));
            default:
                return null;
        }
    }

    private boolean signedIn(String userId) {
        for (Map<String, String> user : sessions.values()) {
            if (user.get("id").equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /** Copies of the rows of this list whose key has the given number (all of them when it is no number). */
    private static List<JsonObject> select(String list, String key, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : DATA.getAsJsonArray(list)) {
            JsonObject row = e.getAsJsonObject();
            if (value == null || !value.matches("\\d+") || row.get(key).getAsString().equals(value)) {
                rows.add(row.deepCopy());
            }
        }
        return rows;
    }
}
