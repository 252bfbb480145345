/*
 * Generic reply base, where each subclass fixes T to its own payload type.
 */
package com.solrolor.etccb_android.bean;

//门户接口的应答：code 0 成功，msg 提示，data 内容
public class CodeBean<T> {
    private int code;
    private String msg;
    private T data;

    /**
     * Success depends on code alone. If code is never set, the int stays 0 and this reports
     * success.
     */
    public boolean isSuccess() {
        return code == 0;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
