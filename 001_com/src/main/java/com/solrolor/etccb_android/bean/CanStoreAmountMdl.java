/*
 * Reply holder whose data reuses CardBean. Only the card fields the reply sets get values, and the
 * rest stay null.
 */
package com.solrolor.etccb_android.bean;

//储值卡余额：status "OK" 为成功
public class CanStoreAmountMdl {
    private String status;
    private String msg;
    private CardBean data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public CardBean getData() {
        return data;
    }
}
