/*
 * Provides the SMS send path and a builder that puts the uuid and phone arguments, under keys of
 * the same names, into a new map on each call.
 */
package com.solrolor.etccb_android.webservice;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 跟短信有关的接口
 */

public class SmsWS extends BaseETCWS {

    public SmsWS(Context mContext) {
        super(mContext);
    }


    /**
     * 发短信
     */
    public static String send = "/sms/send";

    public static Map<String, String> sendParams(
            String uuid, String phone) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("uuid", uuid);
        params.put("phone", phone);
        return params;
    }
}
