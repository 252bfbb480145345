/*
 * Order holder whose only content is its goods list.
 */
package com.solrolor.etccb_android.bean;

import java.util.ArrayList;
import java.util.List;

//订单：所含商品
public class OrderBean {
    /**
     * Starts as an empty list rather than null. The getter hands out this same list, so callers
     * change it directly.
     */
    private List<GoodsBean> goodsList = new ArrayList<>();

    public List<GoodsBean> getGoodsList() {
        return goodsList;
    }
}
