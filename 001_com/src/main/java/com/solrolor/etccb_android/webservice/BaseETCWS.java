/*
 * Holds the Context each endpoint class receives and a shared base address; getWholeUrl joins a
 * path part onto it.
 */
package com.solrolor.etccb_android.webservice;

import android.content.Context;

public class BaseETCWS {

    /** 上下文 */
    public Context mContext;

    /** 域名 */
    public static String HTTP_URL = "http://etc-api.example/JTAPIServer/index.php?/";

    public BaseETCWS(Context mContext) {
        this.mContext = mContext;
    }

    public static String getWholeUrl(String part) {
        return HTTP_URL + part;
    }
}
