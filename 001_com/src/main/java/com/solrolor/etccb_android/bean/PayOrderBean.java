/*
 * Holds the order placement reply: status, msg and a list of OrderInfo entries whose only field is
 * an order number; a null or empty list carries none.
 */
package com.solrolor.etccb_android.bean;

import java.util.List;

//下单：status "OK" 为成功
public class PayOrderBean {
    private String status;
    private String msg;
    private List<OrderInfo> data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<OrderInfo> getData() {
        return data;
    }

    public static class OrderInfo {
        private String orderno;

        public String getOrderno() {
            return orderno;
        }
    }
}
