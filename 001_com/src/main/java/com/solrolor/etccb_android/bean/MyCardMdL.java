/*
 * Card list reply that reuses CardBean for each entry. It carries both msg and message, and its
 * data list may be null or empty.
 */
package com.solrolor.etccb_android.bean;

import java.util.List;

//我的卡列表：status "OK" 为成功
public class MyCardMdL {
    private String status;
    private String msg;
    private String message;
    private List<CardBean> data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getMessage() {
        return message;
    }

    public List<CardBean> getData() {
        return data;
    }
}
