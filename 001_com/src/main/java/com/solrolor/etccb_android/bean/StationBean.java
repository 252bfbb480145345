/*
 * Wraps code, msg and a StationEntity list; the list is null when absent, and the int code then
 * stays 0.
 */
package com.solrolor.etccb_android.bean;

import java.util.List;

//收费站列表（起终点选择）
public class StationBean {
    private int code;
    private String msg;
    private List<StationEntity> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<StationEntity> getData() {
        return data;
    }
}
