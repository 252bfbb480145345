/*
 * Holds the reply to an image upload: status, message and one data object giving the stored
 * image's id and URL.
 */
package com.renvavan.ylmom.bean.me;

public class MeSendHeadImageBean {
    /**
     * Null unless filled, so check it before reading imgurl.
     */
    private DataBean data;
    private String message;
    private String status;

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public static class DataBean {
        private String imgid;
        private String imgurl;

        public String getImgid() {
            return imgid;
        }

        public String getImgurl() {
            return imgurl;
        }
    }
}
