/*
 * Holds request keys and parameter maps for the card-list and blacklist calls. The card-list key
 * and its params come from ETCWS.
 */
package com.solrolor.etccb_android.api;

import com.solrolor.etccb_android.webservice.ETCWS;

import java.util.HashMap;
import java.util.Map;

/**
 * 旧版接口（BaseETCActivity.sendRequest）：我的卡列表与黑名单查询，用户以登录令牌标识
 */
public class ApiRequests {
    public static final String MY_CARDS = ETCWS.fetchMyCards;
    /**
     * Same path with a #refresh suffix, so the refresh request carries a key distinct from the
     * first load.
     */
    public static final String MY_CARDS_REFRESH = ETCWS.fetchMyCards + "#refresh";
    public static final String BLACKLIST_QUERY = "/card/blacklist";

    public static Map<String, String> myCardsParams(String token, String pageNo, String pageSize) {
        return ETCWS.fetchMyCardsParams(token, pageNo, pageSize);
    }

    /**
     * Builds a fresh map holding only cardid. A null cardid is stored as is.
     */
    public static Map<String, String> blacklistParams(String cardid) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("cardid", cardid);
        return params;
    }
}
