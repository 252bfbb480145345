/*
 * Holds counts for new friends, subnum and sysnum as strings inside one data object, next to a
 * status.
 */
package com.renvavan.ylmom.bean.news;

public class NewsNewNumBean {
    private DataBean data;
    private String status;

    public DataBean getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public static class DataBean {
        /**
         * Counts arrive as strings, so showing them as numbers needs parsing and a check for null
         * or empty.
         */
        private String newfriends;
        private String subnum;
        private String sysnum;

        public String getNewfriends() {
            return newfriends;
        }

        public String getSubnum() {
            return subnum;
        }

        public String getSysnum() {
            return sysnum;
        }
    }
}
