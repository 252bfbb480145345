/*
 * Pairs the can-store-amount request key from ETCWS with its token-and-card parameters, which
 * QuancunWS builds.
 */
package com.solrolor.etccb_android.api;

import com.solrolor.etccb_android.webservice.ETCWS;
import com.solrolor.etccb_android.webservice.QuancunWS;

import java.util.Map;

/**
 * 旧版卡片接口：卡片余额与可圈存金额，用户以登录令牌标识
 */
public class CardApiRequests {
    public static final String ACCOUNT_QUERY = ETCWS.canStoreAmount;

    public static Map<String, String> accountQueryParams(String token, String cardid) {
        return QuancunWS.canstorementParams(token, cardid);
    }
}
