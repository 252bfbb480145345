/*
 * Answers the account paths of app 001's portal API from in-memory maps: users and passwords keyed
 * by mobile, uploaded files keyed by a generated name, and a static SMS code table that every
 * instance shares, as does Card001's bind step. Sending a code to a mobile first drops any code it
 * held of any type, so a mobile holds at most one code, and a check that matches removes it.
 * Log-in and register put a new token into the session map that Api001 passed in, and Api001's
 * profile read and card uuid lookup read that same map. An unknown path gives null, or the stored
 * bytes for an /upload/ name, so that Api001 can go on to its other handlers.
 */
package server.app001;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The account part of app 001's portal API (`/api/user/...`): log-in, SMS codes, register, password reset,
 * profile update, avatar upload (the file is kept and served back under `/upload/`), password and phone change,
 * log-out, feedback and the version check. Passwords are kept as the app sends them (MD5). Sessions are the
 * API's token -> user map, so the profile read of {@link Api001} sees what is written here.
 */
public class Account001 {
    /** SMS codes the server sent, "mobile:type" -> code (type 1 register, 2 reset, 3 change phone, card: bind card). */
    static final Map<String, String> CODES = new HashMap<>();
    private static final Random RANDOM = new Random();

    private final Map<String, Map<String, String>> sessions;
    /** mobile -> user (id, mobile, user_nickname, avatar) */
    private final Map<String, Map<String, String>> users = new HashMap<>();
    /** mobile -> password (MD5 hex as the app sends it) */
    private final Map<String, String> passwords = new HashMap<>();
    /** uploaded files, name -> bytes */
    private final Map<String, byte[]> files = new HashMap<>();
    final List<String> feedback = new ArrayList<>();

    Account001(Map<String, Map<String, String>> sessions) {
        this.sessions = sessions;
    }

    /** The last SMS code the server sent to this mobile (as a user reads it from the message). */
    public static String smsCode(String mobile) {
        synchronized (CODES) {
            for (Map.Entry<String, String> e : CODES.entrySet()) {
                if (e.getKey().startsWith(mobile + ":")) {
                    return e.getValue();
                }
            }
            return null;
        }
    }

    /** Sends a new code of this type to the mobile (the message printed), in place of any code sent to it before. */
    static void sendCode(String mobile, String type) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        synchronized (CODES) {
            CODES.keySet().removeIf(k -> k.startsWith(mobile + ":"));
            CODES.put(mobile + ":" + type, code);
        }
        System.out.println("app001 SMS to " + mobile + ": " + code);
    }

    /** The answer to an account request, or null when the path is not an account one. */
    synchronized Object answer(String method, String path, Map<String, String> params, String token,
                               String host, String contentType, byte[] body) {
        Map<String, String> user = sessions.get(token);
        switch (path) {
            case "/api/user/public/login": {
                String mobile = params.getOrDefault("username", "");
                if (!users.containsKey(mobile) || !passwords.get(mobile).equals(params.get("password"))) {
                    return answer(1, "账号或密码错误", null);
                }
                return answer(0, "登录成功", session(users.get(mobile)));
            }
            case "/api/user/public/GetSmsCode": {
                String mobile = params.getOrDefault("mobile", "");
                String type = params.getOrDefault("type", "");
                if (("1".equals(type) || "3".equals(type)) && users.containsKey(mobile)) {
                    return answer(1, "该手机号已注册", null);
                }
                if ("2".equals(type) && !users.containsKey(mobile)) {
                    return answer(1, "该手机号未注册", null);
                }
                sendCode(mobile, type);
                return answer(0, "发送成功", null);
            }
            case "/api/user/public/register":
            case "/api/user/public/passwordReset": {
                boolean register = path.endsWith("register");
                String mobile = params.getOrDefault("username", "");
                String password = params.getOrDefault("password", "");
                if (!checkCode(mobile, register ? "1" : "2", params.get("verification_code"))) {
                    return answer(1, "验证码错误", null);
                }
                if (password.isEmpty() || !password.equals(params.get("confirm_password"))) {
                    return answer(1, "两次密码输入不一致", null);
                }
                if (register == users.containsKey(mobile)) {
                    return answer(1, register ? "该手机号已注册" : "该手机号未注册", null);
                }
                passwords.put(mobile, password);
                if (!register) {
                    return answer(0, "重置成功", null);
                }
                Map<String, String> created = new LinkedHashMap<>();
                created.put("id", String.valueOf(users.size() + 1));
                created.put("mobile", mobile);
                created.put("user_nickname", mobile);
                created.put("avatar", "");
                users.put(mobile, created);
                return answer(0, "注册成功", session(created));
            }
            case "/api/user/profile/userInfo":
                if (!"POST".equals(method)) {
                    return null;
                }
                if (user == null) {
                    return expired();
                }
                user.put("user_nickname", params.getOrDefault("user_nickname", user.get("user_nickname")));
                user.put("avatar", params.getOrDefault("avatar", user.get("avatar")));
                return answer(0, "修改成功", null);
            case "/api/user/upload/one": {
                if (user == null) {
                    return expired();
                }
                byte[] file = part(contentType, body, "file");
                if (file == null) {
                    return answer(1, "请选择文件", null);
                }
                String name = UUID.randomUUID().toString().replace("-", "") + ".jpg";
                files.put(name, file);
                Map<String, String> data = new HashMap<>();
                data.put("url", "http://" + host + "/upload/" + name);
                return answer(0, "上传成功", data);
            }
            case "/api/user/profile/changePassword": {
                if (user == null) {
                    return expired();
                }
                String mobile = user.get("mobile");
                if (!passwords.get(mobile).equals(params.get("old_password"))) {
                    return answer(1, "原密码错误", null);
                }
                if (!params.getOrDefault("password", "").equals(params.get("confirm_password"))) {
                    return answer(1, "两次密码输入不一致", null);
                }
                passwords.put(mobile, params.get("password"));
                return answer(0, "修改成功", null);
            }
            case "/api/user/public/mobileModify": {
                if (user == null) {
                    return expired();
                }
                String oldMobile = user.get("mobile");
                String newMobile = params.getOrDefault("newmobile", "");
                if (!oldMobile.equals(params.get("oldmobile"))) {
                    return answer(1, "原手机号错误", null);
                }
                if (!checkCode(newMobile, "3", params.get("verification_code"))) {
                    return answer(1, "验证码错误", null);
                }
                if (users.containsKey(newMobile)) {
                    return answer(1, "该手机号已注册", null);
                }
                users.put(newMobile, users.remove(oldMobile));
                passwords.put(newMobile, passwords.remove(oldMobile));
                user.put("mobile", newMobile);
                return answer(0, "修改成功", null);
            }
            case "/api/user/public/logout":
                sessions.remove(token);
                return answer(0, "退出成功", null);
            case "/api/user/public/feedback":
                if (params.getOrDefault("feedback_content", "").isEmpty()) {
                    return answer(1, "请输入您的意见", null);
                }
                feedback.add(params.get("feedback_content"));
                return answer(0, "感谢您的反馈", null);
            case "/api/user/public/version":
                return answer(0, "成功", Api001.resource("version.json"));
            default:
                return path.startsWith("/upload/") ? files.get(path.substring("/upload/".length())) : null;
        }
    }

    private Map<String, String> session(Map<String, String> user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user);
        Map<String, String> data = new LinkedHashMap<>(user);
        data.put("token", token);
        data.put("user_url", user.get("avatar"));
        return data;
    }

    private static boolean checkCode(String mobile, String type, String code) {
        synchronized (CODES) {
            String sent = CODES.get(mobile + ":" + type);
            if (sent == null || !sent.equals(code)) {
                return false;
            }
            CODES.remove(mobile + ":" + type);
            return true;
        }
    }

    /** The bytes of the multipart/form-data part with this name, or null. */
    static byte[] part(String contentType, byte[] body, String name) {
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) {
            return null;
        }
        byte[] delimiter = ("\r\n--" + contentType.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int header = text.indexOf("name=\"" + name + "\"");
        int start = header < 0 ? -1 : text.indexOf("\r\n\r\n", header);
        int end = start < 0 ? -1 : text.indexOf(new String(delimiter, StandardCharsets.ISO_8859_1), start);
        if (end < 0) {
            return null;
        }
        return Arrays.copyOfRange(body, start + 4, end);
    }

    static Map<String, Object> expired() {
        return answer(1001, "登录已失效，请重新登录", null);
    }

    /** A portal answer: {code, msg, data}. */
    static Map<String, Object> answer(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }
}
