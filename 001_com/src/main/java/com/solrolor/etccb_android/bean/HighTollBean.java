/*
 * Read-only toll reply holding a list of entries, one per car type.
 */
package com.solrolor.etccb_android.bean;

import java.util.List;

//路线通行费
public class HighTollBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * The toll is a string, not a number. Parse it, for example "35.00", before comparing or
     * adding.
     */
    public static class DataBean {
        private String carType;
        private String toll;

        public String getCarType() {
            return carType;
        }

        public String getToll() {
            return toll;
        }
    }
}
