/*
 * Holds a status, a message and a list of entries, each carrying two strings, imgurl and url, all
 * read-only through getters.
 */
package com.renvavan.ylmom.bean.home;

import java.util.List;

public class WelcomeBean {
    private List<DataBean> data;
    private String message;
    private String status;

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public static class DataBean {
        private String imgurl;
        private String url;

        public String getImgurl() {
            return imgurl;
        }

        public String getUrl() {
            return url;
        }
    }
}
