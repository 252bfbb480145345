/*
 * Read-only news list reply in which each item pairs a title with a web address to open.
 */
package com.solrolor.etccb_android.bean;

import java.util.List;

//高速时讯
public class HighNewsBean {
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
     * Strings with no setters or defaults, so any field the reply leaves out stays null.
     */
    public static class DataBean {
        private String news_title;
        private String weburl;

        public String getNews_title() {
            return news_title;
        }

        public String getWeburl() {
            return weburl;
        }
    }
}
