/*
 * Holds a list reply: status, message and entries describing a user and an order with address,
 * childnum, integral, nickname, orderid, photo, tel, time and userid.
 */
package com.renvavan.ylmom.bean.site;

import java.util.List;

public class SiteBean {
    /**
     * Null unless filled, so check it before iterating.
     */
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
        private String address;
        /**
         * childnum and integral are strings; a caller needing numbers parses them and handles null
         * or empty values.
         */
        private String childnum;
        private String integral;
        private String nickname;
        private String orderid;
        private String photo;
        private String tel;
        private String time;
        private String userid;

        public String getAddress() {
            return address;
        }

        public String getChildnum() {
            return childnum;
        }

        public String getIntegral() {
            return integral;
        }

        public String getNickname() {
            return nickname;
        }

        public String getOrderid() {
            return orderid;
        }

        public String getPhoto() {
            return photo;
        }

        public String getTel() {
            return tel;
        }

        public String getTime() {
            return time;
        }

        public String getUserid() {
            return userid;
        }
    }
}
