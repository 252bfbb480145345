package server.app001;

import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The load ("quancun") platform of app 001 (`/JiLinEtcApiServer/...`, {statusCode "0000" on success, message, data}):
 * the loadable amount of an issued card, and the NFC load: auth (the app's signed random checked with its EC key; an
 * ephemeral EC key agreed with it gives the AES session key; the reply is signed with the platform key), initstore
 * (the card's 0015 file and the amount -> VERIFY PIN and INITIALIZE FOR LOAD), store (MAC1 checked, MAC2 made ->
 * CREDIT FOR LOAD) and storeConfirm (TAC checked, the load recorded on the issued card). Card commands travel as
 * TLV lists encrypted with the session key. The card keys are diversified from the issuer's master keys here and in
 * {@link EtcCard001}. A write handed out (store) and not confirmed stays pending on the issued card with the card's
 * online serial at its INITIALIZE FOR LOAD: while the card still shows that serial (canStoreAmount's onlineNo), the
 * write did not reach it, and its amount is answered as the amount to write again (recover_amount).
 * The plain load through a Bluetooth reader ({@link BleReader001}) takes the same steps over the same loadable amount:
 * pt/auth (a session for the reader; read the card's 0015 file), pt/initstore, pt/store, pt/storeConfirm, its card
 * commands and answers travelling unencrypted as the reader's APDU lists ([count]([length][APDU])*).
 */
public class Quancun001 {
    private static final String PIN = "313233343536";
    private static final String TERMINAL = "0000000006E4";
    private static final byte[] MASTER_DLK = hex("0123456789ABCDEFFEDCBA9876543210");
    private static final byte[] MASTER_DTK = hex("1122334455667788A1A2A3A4A5A6A7A8");
    private static final KeyPair PLATFORM;
    /** The platform's public key (X.509, Base64), which the app checks the auth reply against. */
    public static final String PUBLIC_KEY;

    static {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec("secp256r1"));
            PLATFORM = generator.generateKeyPair();
            PUBLIC_KEY = Base64.getEncoder().encodeToString(PLATFORM.getPublic().getEncoded());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private final Card001 card001;
    /** sessionId -> session (key, card, amount, the card's init answer) */
    private final Map<String, Map<String, Object>> sessions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Quancun001(Card001 card001) {
        this.card001 = card001;
    }

    /** The answer to a load platform path (without "/JiLinEtcApiServer"), or null when it is none. */
    synchronized Object answer(String path, Map<String, String> params) {
        try {
            return reply(path, params);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return status("1000", "数据校验失败", null);
        }
    }

    private Object reply(String path, Map<String, String> params) throws GeneralSecurityException {
        switch (path) {
            case "/account/canStoreAmount": {
                JsonObject card = card001.issued.get(params.getOrDefault("cardNo", ""));
                if (card == null) {
                    return status("1001", "卡片不存在", null);
                }
                Map<String, String> data = Card001.storable(card);
                String pending = card.has("pending") ? card.get("pending").getAsString() : "";
                if (pending.endsWith(":" + params.getOrDefault("onlineNo", "").toUpperCase())) {
                    data.put("recover_amount", String.valueOf(Long.parseLong(pending.substring(0, 8), 16)));
                }
                return status("0000", "", data);
            }
            case "/keyauth/auth": {
                PublicKey client = KeyFactory.getInstance("EC").generatePublic(
                        new X509EncodedKeySpec(Base64.getDecoder().decode(params.getOrDefault("publicKey", ""))));
                String clientRandom = params.getOrDefault("clientRandom", "");
                Signature check = Signature.getInstance("SHA256withECDSA");
                check.initVerify(client);
                check.update(clientRandom.getBytes(StandardCharsets.UTF_8));
                if (!check.verify(Base64.getDecoder().decode(params.getOrDefault("data", "")))) {
                    return status("1002", "签名验证失败", null);
                }
                KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
                generator.initialize(new ECGenParameterSpec("secp256r1"));
                KeyPair mine = generator.generateKeyPair();
                KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
                agreement.init(mine.getPrivate());
                agreement.doPhase(client, true);
                byte[] hash = MessageDigest.getInstance("SHA-256").digest(agreement.generateSecret());
                Map<String, Object> session = new HashMap<>();
                session.put("key", new SecretKeySpec(Arrays.copyOf(hash, 16), "AES"));
                String sessionId = UUID.randomUUID().toString();
                sessions.put(sessionId, session);
                String publicKey = Base64.getEncoder().encodeToString(mine.getPublic().getEncoded());
                String serverRandom = toHex(bytes(8));
                Signature sign = Signature.getInstance("SHA256withECDSA");
                sign.initSign(PLATFORM.getPrivate());
                sign.update((publicKey + clientRandom + serverRandom).getBytes(StandardCharsets.UTF_8));
                Map<String, String> data = new LinkedHashMap<>();
                data.put("sessionId", sessionId);
                data.put("publicKey", publicKey);
                data.put("serverRandom", serverRandom);
                data.put("sign", Base64.getEncoder().encodeToString(sign.sign()));
                data.put("data", encrypt(session, commands("00A40000021001", "00B095002B")));
                return status("0000", "", data);
            }
            case "/pt/auth": {
                Map<String, Object> session = new HashMap<>();
                String sessionId = UUID.randomUUID().toString();
                sessions.put(sessionId, session);
                Map<String, String> data = new LinkedHashMap<>();
                data.put("sessionId", sessionId);
                data.put("instructions", readerCommands("00A40000021001", "00B095002B"));
                return status("0000", "", data);
            }
            case "/pt/initstore":
            case "/keyauth/initstore": {
                Map<String, Object> session = sessions.get(params.getOrDefault("sessionId", ""));
                if (session == null) {
                    return status("1003", "会话已失效", null);
                }
                String file = answers(session, params).get("02");
                if (file == null || !file.endsWith("9000") || file.length() < 40) {
                    return status("1004", "读卡失败", null);
                }
                JsonObject card = card001.issued.get(file.substring(24, 40));
                long money = Long.parseLong(params.getOrDefault("money", "0"));
                if (card == null || !"3".equals(card.get("cardstatus").getAsString())) {
                    return status("1005", "该卡不能圈存", null);
                }
                if (money <= 0 || money > card.get("assgin_amount").getAsLong()) {
                    return status("1006", "圈存金额超出可圈存金额", null);
                }
                session.put("cardNo", file.substring(24, 40));
                session.put("money", String.format("%08X", money));
                return status("0000", "", out(session, null, "0020000006" + PIN,
                        "805000020B01" + session.get("money") + TERMINAL + "10"));
            }
            case "/pt/store":
            case "/keyauth/store": {
                Map<String, Object> session = sessions.get(params.getOrDefault("sessionId", ""));
                if (session == null || !session.containsKey("money")) {
                    return status("1003", "会话已失效", null);
                }
                String init = answers(session, params).get("02");
                if (init == null || init.length() != 36 || !init.endsWith("9000")) {
                    return status("1007", "圈存初始化失败", null);
                }
                String cardNo = (String) session.get("cardNo");
                byte[] sessionKey = sessionKey(dlk(cardNo), hex(init.substring(16, 24)), hex(init.substring(8, 12)));
                String mac1 = mac(sessionKey, hex(init.substring(0, 8) + session.get("money") + "02" + TERMINAL));
                if (!mac1.equals(init.substring(24, 32))) {
                    return status("1008", "MAC1校验失败", null);
                }
                String when = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                session.put("init", init);
                session.put("when", when);
                card001.issued.get(cardNo).addProperty("pending", session.get("money") + ":" + init.substring(8, 12));
                String mac2 = mac(sessionKey, hex(session.get("money") + "02" + TERMINAL + when));
                return status("0000", "", out(session, "0", "805200000B" + when + mac2 + "04"));
            }
            case "/pt/storeConfirm":
            case "/keyauth/storeConfirm": {
                Map<String, Object> session = sessions.get(params.getOrDefault("sessionId", ""));
                if (session == null || !session.containsKey("when")) {
                    return status("1003", "会话已失效", null);
                }
                String tac = answers(session, params).get("01");
                String init = (String) session.get("init");
                long money = Long.parseLong((String) session.get("money"), 16);
                long balance = Long.parseLong(init.substring(0, 8), 16) + money;
                String cardNo = (String) session.get("cardNo");
                String expected = tac(dtk(cardNo), hex(String.format("%08X", balance) + init.substring(8, 12)
                        + session.get("money") + "02" + TERMINAL + session.get("when")));
                if (tac == null || !tac.equals(expected + "9000")) {
                    return status("1009", "TAC校验失败", null);
                }
                sessions.remove(params.get("sessionId"));
                JsonObject card = card001.issued.get(cardNo);
                card.remove("pending");
                card.addProperty("balance", String.valueOf(balance));
                card.addProperty("assgin_amount", String.valueOf(card.get("assgin_amount").getAsLong() - money));
                JsonObject load = new JsonObject();
                load.addProperty("month", 0);
                load.addProperty("time", new SimpleDateFormat("dd HH:mm:ss").format(new Date()));
                load.addProperty("money", BigDecimal.valueOf(money, 2).toPlainString());
                load.addProperty("balance", BigDecimal.valueOf(balance, 2).toPlainString());
                card.getAsJsonArray("load").add(load);
                return status("0000", "圈存成功", session.containsKey("key") ? "" : new LinkedHashMap<>());
            }
            default:
                return null;
        }
    }

    /** The card's key of one use (16 bytes), diversified from the issuer's master key by the card number. */
    static byte[] key(byte[] master, String cardNo) {
        byte[] left = hex(cardNo);
        byte[] right = new byte[8];
        for (int i = 0; i < 8; i++) {
            right[i] = (byte) ~left[i];
        }
        byte[] key = Arrays.copyOf(des3(master, left), 16);
        System.arraycopy(des3(master, right), 0, key, 8, 8);
        return key;
    }

    static byte[] dlk(String cardNo) {
        return key(MASTER_DLK, cardNo);
    }

    static byte[] dtk(String cardNo) {
        return key(MASTER_DTK, cardNo);
    }

    /** The load's session key: 3DES with the load key over random || online serial || 8000. */
    static byte[] sessionKey(byte[] dlk, byte[] random, byte[] serial) {
        byte[] input = new byte[8];
        System.arraycopy(random, 0, input, 0, 4);
        System.arraycopy(serial, 0, input, 4, 2);
        input[6] = (byte) 0x80;
        return des3(dlk, input);
    }

    /** The TAC: a MAC with the left half XOR the right half of the TAC key. */
    static String tac(byte[] dtk, byte[] data) {
        byte[] key = new byte[8];
        for (int i = 0; i < 8; i++) {
            key[i] = (byte) (dtk[i] ^ dtk[i + 8]);
        }
        return mac(key, data);
    }

    /** DES CBC MAC (zero IV, padded with 80 00..), first 4 bytes, as hex. */
    static String mac(byte[] key, byte[] data) {
        byte[] padded = Arrays.copyOf(data, (data.length / 8 + 1) * 8);
        padded[data.length] = (byte) 0x80;
        try {
            Cipher cipher = Cipher.getInstance("DES/CBC/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DES"), new IvParameterSpec(new byte[8]));
            byte[] out = cipher.doFinal(padded);
            return toHex(Arrays.copyOfRange(out, out.length - 8, out.length - 4));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] des3(byte[] key16, byte[] block) {
        try {
            byte[] key = Arrays.copyOf(key16, 24);
            System.arraycopy(key16, 0, key, 16, 8);
            Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DESede"));
            return cipher.doFinal(block);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Card commands as the app's NfcManager takes them: an outer TLV holding one TLV per APDU (tags 01, 02 ..). */
    private static String commands(String... apdus) {
        StringBuilder inner = new StringBuilder();
        for (int i = 0; i < apdus.length; i++) {
            inner.append(String.format("%02X%02X", i + 1, apdus[i].length() / 2)).append(apdus[i]);
        }
        return String.format("80%02X", inner.length() / 2) + inner;
    }

    /** The card commands of a load step: the reader's APDU list under "instructions" on a plain session (one without a key), else encrypted as "data" (alone when there is no repeat flag). */
    private static Object out(Map<String, Object> session, String repeat, String... apdus) throws GeneralSecurityException {
        boolean plain = !session.containsKey("key");
        String commands = plain ? readerCommands(apdus) : encrypt(session, commands(apdus));
        if (repeat == null && !plain) {
            return commands;
        }
        Map<String, String> data = new LinkedHashMap<>();
        if (repeat != null) {
            data.put("repeat", repeat);
        }
        data.put(plain ? "instructions" : "data", commands);
        return data;
    }

    /** APDUs as the Bluetooth reader takes them: a count, then each with its length. */
    private static String readerCommands(String... apdus) {
        StringBuilder list = new StringBuilder(String.format("%02X", apdus.length));
        for (String apdu : apdus) {
            list.append(String.format("%02X", apdu.length() / 2)).append(apdu);
        }
        return list.toString();
    }

    /** The card's answers to a step's commands (tag "01", "02" .. -> response): the reader's list on a plain session, else the app's encrypted "81" TLV. */
    private static Map<String, String> answers(Map<String, Object> session, Map<String, String> params) throws GeneralSecurityException {
        Map<String, String> answers = new HashMap<>();
        if (!session.containsKey("key")) {
            String list = params.getOrDefault("instructionResps", "");
            for (int at = 2, tag = 1; at + 2 <= list.length(); tag++) {
                int length = Integer.parseInt(list.substring(at, at + 2), 16) * 2;
                answers.put(String.format("%02d", tag), list.substring(at + 2, Math.min(list.length(), at + 2 + length)));
                at += 2 + length;
            }
            return answers;
        }
        String data = params.get("data");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, (SecretKey) session.get("key"));
        String tlv = new String(cipher.doFinal(Base64.getDecoder().decode(data == null ? "" : data)), StandardCharsets.UTF_8);
        int at = 2 + lengthSize(tlv, 2);
        while (at < tlv.length()) {
            String tag = tlv.substring(at, at + 2);
            int size = lengthSize(tlv, at + 2);
            int length = size == 2 ? Integer.parseInt(tlv.substring(at + 2, at + 4), 16) : Integer.parseInt(tlv.substring(at + 4, at + 2 + size), 16);
            answers.put(tag, tlv.substring(at + 2 + size, at + 2 + size + length * 2));
            at += 2 + size + length * 2;
        }
        return answers;
    }

    /** The hex characters a TLV length at this position takes (short or long form). */
    private static int lengthSize(String tlv, int at) {
        int first = Integer.parseInt(tlv.substring(at, at + 2), 16);
        return first < 0x80 ? 2 : 2 + (first & 0x7F) * 2;
    }

    private static String encrypt(Map<String, Object> session, String text) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, (SecretKey) session.get("key"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    private byte[] bytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    static Map<String, Object> status(String statusCode, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("statusCode", statusCode);
        m.put("message", message);
        m.put("data", data);
        return m;
    }

    static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    static String toHex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02X", x & 0xff));
        }
        return sb.toString();
    }
}
