/*
 * Holds a message list reply: status and entries with content, isread, reserveid, time and type.
 */
package com.renvavan.ylmom.bean.news;

import java.util.List;

public class NewsSystemBean {
    private List<DataBean> data;
    private String status;

    public List<DataBean> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public static class DataBean {
        private String content;
        /**
         * isread is a string, not a boolean, so callers compare it against the value the reply
         * uses.
         */
        private String isread;
        private String reserveid;
        private String time;
        private String type;

        public String getContent() {
            return content;
        }

        public String getIsread() {
            return isread;
        }

        public String getReserveid() {
            return reserveid;
        }

        public String getTime() {
            return time;
        }

        public String getType() {
            return type;
        }
    }
}
