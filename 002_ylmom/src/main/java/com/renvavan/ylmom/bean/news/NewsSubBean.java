/*
 * Holds a list reply: status, message and entries with sid, content, image path, time and title.
 */
package com.renvavan.ylmom.bean.news;

import java.util.List;

public class NewsSubBean {
    /**
     * Null unless filled, so an empty reply should be checked before the list is iterated.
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

        private String sid;
        private String content;
        private String imgpath;
        private String time;
        private String title;

        public String getContent() {
            return content;
        }

        public String getImgpath() {
            return imgpath;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }


        public String getSid() {

            return sid;

        }
    }
}
