/*
 * Defines billing-query paths with builders for their request parameters, plus fixed full
 * addresses for the Alipay and WeChat top-up calls. Each params method makes a new HashMap on
 * every call, so a caller can add keys without touching another caller's map. The path fields are
 * non-final statics, so reassigning one changes it for all later readers.
 */
package com.solrolor.etccb_android.webservice;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PayWS extends BaseETCWS {

    public PayWS(Context mContext) {
        super(mContext);
    }

    /**
     * 查询过路费
     */
    public static String queryTollRecord = "/bill/queryTollRecord";

    /**
     * Puts all six arguments in as they are; a null argument becomes a null value, which HashMap
     * accepts.
     */
    public static Map<String, String> queryTollRecordParams(String uuid,
                                                            String cardid, String pageIndex, String pageSize, String year,
                                                            String month) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uuid", uuid);
        params.put("cardid", cardid);
        // The pageIndex argument is sent under the key pageNo.
        params.put("pageNo", pageIndex);
        params.put("pageSize", pageSize);
        params.put("year", year);
        params.put("month", month);
        return params;
    }

    /**
     * 查询圈存记录
     */
    public static String queryLoadRecord = "/bill/queryLoadRecord";

    public static Map<String, String> queryLoadRecordParams(String uuid,
                                                            String cardid, String pageIndex, String pageSize, String year,
                                                            String month) {
        // Uses the same keys as queryTollRecordParams, so these two queries differ only in their
        // path.
        Map<String, String> params = new HashMap<String, String>();
        params.put("uuid", uuid);
        params.put("cardid", cardid);
        params.put("pageNo", pageIndex);
        params.put("pageSize", pageSize);
        params.put("year", year);
        params.put("month", month);

        return params;
    }

    /**
     * 查询充值卡记录
     */
    public static String queryChargeCardRecord = "/bill/cardChargeListByUUID";

    /**
     * queryChargeRecordParams below is named after this path; queryChargeCardRecord has no builder
     * of its own here.
     */
    public static String queryChargeRecord = "/bill/cardChargeList";

    public static Map<String, String> queryChargeRecordParams(String uuid,
                                                              String cardid, String pageIndex, String pageSize, String month) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uuid", uuid);
        params.put("cardid", cardid);
        // Unlike the toll and load builders, the keys here are lowercase pageindex and pagesize,
        // and no year is sent.
        params.put("pageindex", pageIndex);
        params.put("pagesize", pageSize);
        params.put("month", month);
        return params;
    }

    //////////////////////////////////////////////////////////
    /////////////////支付相关的接口链接///////////////////////////////
    //////////////////////////////////////////////////////////

    /**
     * 支付宝充值
     */
    public static String aliAppPay() {
        // Fixed full address, not built from HTTP_URL.
        return "http://etc-api.example/JLPayCenterAPIServer/index.php/pay/aliAppPay";
    }

    /**
     * 微信充值
     */
    public static String fetchWechatpayPrepayid() {
        return "http://etc-api.example/JLPayCenterAPIServer/index.php/pay/fetchWechatpayPrepayid";
    }
}
