/*
 * Reply holder whose data is a single plain string, not an object. Nothing in it is decoded by
 * this class.
 */
package com.solrolor.etccb_android.bean;

//圈存平台圈存初始化/圈存确认：statusCode "0000" 为成功，data 为加密的卡片指令
public class InitBean {
    private String statusCode;
    private String message;
    private String data;

    public String getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
