/*
 * Generic reply with an int code, a message and string-to-string data; an unassigned int code
 * stays 0.
 */
package com.solrolor.etccb_android.bean;

import java.util.Map;

//通用返回：code 0 成功，data 为键值（登录的应答同此）
public class ResultBean {
    private int code;
    private String msg;
    private Map<String, String> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Map<String, String> getData() {
        return data;
    }
}
