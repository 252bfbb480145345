/*
 * Supplies order and bill endpoint addresses; the first two are built with getWholeUrl from
 * HTTP_URL, the other two are fixed full addresses that HTTP_URL does not affect.
 */
package com.solrolor.etccb_android.webservice;

import android.content.Context;

/**
 * 订单相关的信息
 */

public class OrderWS extends BaseETCWS {

    public OrderWS(Context mContext) {
        super(mContext);
    }

    /**
     * 生成订单
     */
    public static String placeOrder() {
        // No leading slash, because HTTP_URL already ends with one.
        return getWholeUrl("order/placeOrderDuka");
    }

    /**
     * 接口名称：获取卡账单信息
     */
    public static String queryBillRecord() {
        return getWholeUrl("Apitest/queryBillRecord");
    }

    /**
     * 路费充值申请
     */
    public static String canstorement() {
        return "http://203.0.113.10:8079/ETCFinanceCharge/query/canstorement";
    }

    /**
     * 查询卡内剩余额度
     */
    public static String queryTravelExpenses() {
        return "http://staging-api.example/JTAPIServer/index.php?/Apitest/queryTravelExpenses";
    }
}
