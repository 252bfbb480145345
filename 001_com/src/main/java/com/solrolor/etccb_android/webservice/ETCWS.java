/*
 * Holds card-related endpoint paths, each with a static builder that returns a fresh HashMap of
 * the request fields under the server's field names; canStoreAmount has a path but no builder.
 */
package com.solrolor.etccb_android.webservice;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 跟ETC卡有关的接口
 */
public class ETCWS extends BaseETCWS {

    /**
     * Only forwards the context to BaseETCWS; the paths and builders are static and need no
     * instance.
     */
    public ETCWS(Context mContext) {
        super(mContext);
    }

    /**
     * 我的卡列表
     */
    public static String fetchMyCards = "/card/fetchMyCards";

    /**
     * Page number and size are passed as strings, unchanged; null arguments are stored as null
     * values.
     */
    public static Map<String, String> fetchMyCardsParams(String uuid, String pageNo, String pageSize) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uuid", uuid);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        return params;
    }

    /**
     * 搜索我的卡
     */
    public static String searchMyCards = "/card/searchMyCards";

    public static Map<String, String> searchMyCardsParams(String uuid, String keyword) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uuid", uuid);
        params.put("keyword", keyword);
        return params;
    }

    /**
     * 绑卡前校验卡号、车牌与手机号
     */
    public static String verify = "/card/verify";

    /**
     * Key spellings differ per field, such as lowercase carno next to cardNo, so copy them
     * exactly.
     */
    public static Map<String, String> verifyParams(String uuid, String cardNo, String carno, String phone) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uuid", uuid);
        params.put("cardNo", cardNo);
        params.put("carno", carno);
        params.put("phone", phone);
        return params;
    }

    /**
     * 绑卡
     */
    public static String bindCard = "/card/bindCard";

    /**
     * Uses the same cardNo and carno keys as verifyParams, plus isfrequent and smscode, all passed
     * through unchanged.
     */
    public static Map<String, String> bindCardParams(String uuid, String cardNo, String carno, String isfrequent, String smscode) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uuid", uuid);
        params.put("cardNo", cardNo);
        params.put("carno", carno);
        params.put("isfrequent", isfrequent);
        params.put("smscode", smscode);
        return params;
    }

    /**
     * 设为常用卡
     */
    public static String setFrequentCard = "/card/setFrequentCard";

    /**
     * Addresses a bound card by cardid rather than by card number; status is passed through as a
     * string.
     */
    public static Map<String, String> setFrequentCardParams(String uuid, String cardid, String status) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uuid", uuid);
        params.put("cardid", cardid);
        params.put("status", status);
        return params;
    }

    /**
     * 解绑
     */
    public static String unbindCard = "/card/unbindCard";

    /**
     * Also keyed by cardid, with only the user uuid beside it.
     */
    public static Map<String, String> unbindCardParams(String uuid, String cardid) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uuid", uuid);
        params.put("cardid", cardid);
        return params;
    }

    /**
     * 储值卡可圈存金额
     */
    public static String canStoreAmount = "/account/canStoreAmount";
}
