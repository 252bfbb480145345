/*
 * Gathers endpoint paths and parameter builders for loading money onto a card (圈存) in three
 * groups: a 国密 device flow under /auth, an NFC flow under /keyauth and a plaintext flow under /pt.
 * Each flow has an auth step followed by initstore, store and storeConfirm paths, and every
 * builder after the auth step takes a sessionId. Each builder returns a new HashMap. The /auth and
 * /keyauth builders, and ptauthParams, log every argument through LogUtils.e before returning; the
 * other /pt builders and the balance-query builders do not log.
 */
package com.solrolor.etccb_android.webservice;

import android.content.Context;

import com.solrolor.etccb_android.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class QuancunWS extends BaseETCWS {

    /**
     * Tag passed to every LogUtils.e call in this class.
     */
    public static String TAG = "QuancunWS";

    /**
     * Full base address with a port; the paths below begin with a slash and are not joined to it
     * inside this class.
     */
    public static String base_url = "http://etc-api.example:2001/JiLinEtcApiServer/";

    public QuancunWS(Context mContext) {
        super(mContext);
    }

    /**
     * Same value as base_url, but it is a separate field, so changing one leaves the other as it
     * is.
     */
    public static String query_url = "http://etc-api.example:2001/JiLinEtcApiServer/";


    /**
     * NFC圈存到账
     */
    public static String canstorement = "/account/canStoreAmount";

    /**
     * NFC flow paths; their parameters come from authParams and from the initstoreParams,
     * storeParams and storeConfirmParams overloads that take a single data field.
     */
    public static String auth = "/keyauth/auth";

    public static String initstore = "/keyauth/initstore";

    public static String store = "/keyauth/store";

    public static String storeConfirm = "/keyauth/storeConfirm";

    /**
     * NFC充值到账
     */
    //查询卡内剩余额度
    public static String canStoreAmount = "/account/canStoreAmount";

    /**
     * 明文圈存握手
     */
    public static String ptauth = "/pt/auth";

    /**
     * 国密 flow paths; authgmParams serves the auth step, get0015FileParams needs only a sessionId,
     * and the initstore, store and storeConfirm steps use the overloads that carry
     * instructionResps and instructionRespsMac.
     */
    public static String authgm_url = "/auth/authgm";
    public static String get0015File_url = "/auth/get0015File";
    public static String initstore_url = "/auth/initstore";
    public static String store_url = "/auth/store";
    public static String storeconfirm_url = "/auth/storeConfirm";


    public static String ptinitstore = "/pt/initstore";

    public static String ptstore = "/pt/store";

    public static String ptstoreConfirm = "/pt/storeConfirm";


    /**
     * 圈存查询
     * canstorement
     */
    public static Map<String, String> canstorementParams(
            String deviceno, String cardno) {

        // deviceno and cardno go out under the keys uuid and cardid, the same keys the PayWS bill
        // queries use.
        Map<String, String> params = new HashMap<String, String>();
        params.put("uuid", deviceno);
        params.put("cardid", cardno);
        return params;
    }

    /**
     * 圈存可圈存余额查询接口
     */
    public static Map<String, String> canStoreAmountParams(
            String cardNo, String onlineNetSn) {

        // Keys here are all lowercase (cardno, onlinenetsn), unlike the camelCase keys in
        // quancuncanstorementParams below.
        Map<String, String> params = new HashMap<String, String>();
        params.put("cardno", cardNo);
        params.put("onlinenetsn", onlineNetSn);
        return params;
    }

    public static Map<String, String> quancuncanstorementParams(
            String cardNo, String onlineNo, String netNo, String tac) {

        // Sends four card fields under camelCase keys and does not log.
        Map<String, String> params = new HashMap<String, String>();
        params.put("cardNo", cardNo);
        params.put("onlineNo", onlineNo);
        params.put("netNo", netNo);
        params.put("tac", tac);
        return params;
    }

    /**
     * 圈存国密车机认证
     * authgm
     */
    public static Map<String, String> authgmParams(
            String deviceno, String random1, String signdata) {

        Map<String, String> params = new HashMap<String, String>();
        // The device number goes out under the key seno, while the log line labels it deviceno.
        params.put("seno", deviceno);
        params.put("random1", random1);
        params.put("signdata", signdata);
        LogUtils.e(TAG, "圈存日志：国密认证接口参数==> " +
                "deviceno:" + deviceno +
                " random1:" + random1 +
                " signdata:" + signdata);
        return params;
    }

    /**
     * 获取0015文件
     * get0015File
     */
    public static Map<String, String> get0015FileParams(String sessionId) {

        Map<String, String> params = new HashMap<String, String>();
        // Only the session id is sent; no card or device data goes with it.
        params.put("sessionId", sessionId);
        LogUtils.e(TAG, "圈存日志：获取0015文件接口参数==> " +
                "sessionId:" + sessionId);
        return params;
    }

    /**
     * 圈存初始化
     * initstore
     */
    public static Map<String, String> initstoreParams(
            String session, String instructionResps, String instructionRespsMac, String money) {

        // Four-argument overload for the /auth flow; the three-argument overload, which takes data
        // instead of the instruction fields, serves the NFC flow, and Java chooses between them by
        // argument count.
        Map<String, String> params = new HashMap<String, String>();
        params.put("sessionId", session);
        params.put("instructionResps", instructionResps);
        params.put("instructionRespsMac", instructionRespsMac);
        // money is passed through unchanged; no unit or format is checked here.
        params.put("money", money);
        LogUtils.e(TAG, "圈存日志：圈存初始化接口参数==> " +
                "sessionId:" + session +
                " instructionResps:" + instructionResps +
                " instructionRespsMac:" + instructionRespsMac +
                " money:" + money);
        return params;
    }

    /**
     * 圈存
     * store
     */
    public static Map<String, String> storeParams(
            String sessionId, String instructionResps, String instructionRespsMac) {

        // Three-argument overload; storeParams(sessionId, data) is the NFC form.
        Map<String, String> params = new HashMap<String, String>();
        params.put("sessionId", sessionId);
        params.put("instructionResps", instructionResps);
        params.put("instructionRespsMac", instructionRespsMac);
        LogUtils.e(TAG, "圈存日志：圈存接口参数==> " +
                "sessionId:" + sessionId +
                " instructionResps:" + instructionResps +
                " instructionRespsMac:" + instructionRespsMac);
        return params;
    }

    /**
     * 圈存确认
     * storeConfirm
     */
    public static Map<String, String> storeConfirmParams(
            String sessionId, String instructionResps, String instructionRespsMac) {

        // Keys match the three-argument storeParams exactly, so the two requests differ only in
        // the path they are sent to.
        Map<String, String> params = new HashMap<String, String>();
        params.put("sessionId", sessionId);
        params.put("instructionResps", instructionResps);
        params.put("instructionRespsMac", instructionRespsMac);
        LogUtils.e(TAG, "圈存日志：圈存确认接口参数==> " +
                "sessionId:" + sessionId +
                " instructionResps:" + instructionResps +
                " instructionRespsMac:" + instructionRespsMac);
        return params;
    }

    /**
     * NFC认证
     * auth
     */
    public static Map<String, String> authParams(
            String serno, String clientRandom, String data) {

        Map<String, String> params = new HashMap<String, String>();
        // The serno argument is sent and logged under the key publicKey.
        params.put("publicKey", serno);
        params.put("clientRandom", clientRandom);
        params.put("data", data);
        LogUtils.e(TAG, "圈存日志：NFC认证接口参数==> " +
                "publicKey:" + serno +
                " clientRandom:" + clientRandom +
                " data:" + data);
        return params;
    }

    /**
     * NFC圈存初始化接口
     * initstore
     */
    public static Map<String, String> initstoreParams(
            String sessionId, String data, String money) {

        // NFC overload: a single data field takes the place of instructionResps and
        // instructionRespsMac.
        Map<String, String> params = new HashMap<String, String>();
        params.put("sessionId", sessionId);
        params.put("data", data);
        params.put("money", money);
        // Uses the same label text as authParams, so these log lines are told apart only by the
        // fields they list, such as money here.
        LogUtils.e(TAG, "圈存日志：NFC认证接口参数==> " +
                "sessionId:" + sessionId +
                " data:" + data +
                " money:" + money);
        return params;
    }

    /**
     * NFC圈存
     * store
     */
    public static Map<String, String> storeParams(
            String sessionId, String data) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("sessionId", sessionId);
        params.put("data", data);

        LogUtils.e(TAG, "圈存日志：NFC认证接口参数==> " +
                "sessionId:" + sessionId +
                " data:" + data);
        return params;
    }


    /**
     * NFC圈存确认
     * storeConfirm
     */
    public static Map<String, String> storeConfirmParams(
            String sessionId, String data) {

        // Same keys as the NFC storeParams; only the path tells the two requests apart.
        Map<String, String> params = new HashMap<String, String>();
        params.put("sessionId", sessionId);
        params.put("data", data);
        LogUtils.e(TAG, "圈存日志：NFC认证接口参数==> " +
                "sessionId:" + sessionId +
                " data:" + data);
        return params;
    }


    /**
     * 明文圈存车机认证接口
     * auth
     */
    public static Map<String, String> ptauthParams(
            String deviceno) {

        Map<String, String> params = new HashMap<String, String>();
        // The key here is deviceno, unlike seno in authgmParams.
        params.put("deviceno", deviceno);
        LogUtils.e(TAG, "圈存日志：明文圈存 握手接口参数==> " +
                "deviceno:" + deviceno);
        return params;
    }

    /**
     * 明文圈存初始化接口
     * initstore
     */
    public static Map<String, String> ptinitstoreParams(
            String sessionId, String money, String instructionResps) {

        // Argument order is sessionId, money, instructionResps, whereas in the /auth
        // initstoreParams money comes last; a positional mix-up compiles without error because
        // every argument is a String.
        Map<String, String> params = new HashMap<String, String>();
        params.put("sessionId", sessionId);
        params.put("money", money);
        params.put("instructionResps", instructionResps);
        return params;
    }

    /**
     * 明文圈存
     * store
     */
    public static Map<String, String> ptstoreParams(
            String sessionId, String instructionResps) {

        // No MAC field, unlike the /auth store step.
        Map<String, String> params = new HashMap<String, String>();
        params.put("sessionId", sessionId);
        params.put("instructionResps", instructionResps);
        return params;
    }


    /**
     * 明文圈存确认
     * storeConfirm
     */
    public static Map<String, String> ptstoreConfirmParams(
            String sessionId, String instructionResps) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("sessionId", sessionId);
        params.put("instructionResps", instructionResps);
        return params;
    }
}
