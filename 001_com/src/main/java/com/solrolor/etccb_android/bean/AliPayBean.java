/*
 * Reply holder for placing an order, read-only once parsed. The order string sits one level down,
 * inside data.
 */
package com.solrolor.etccb_android.bean;

//支付宝下单：status "OK" 为成功
public class AliPayBean {
    private String status;
    private String msg;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Read orderString through getData(), which returns null when the reply set no data.
     */
    public static class DataBean {
        private String orderString;

        public String getOrderString() {
            return orderString;
        }
    }
}
