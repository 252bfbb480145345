/*
 * Holds share content: status, message and one data object with an image URL, securl, a title, and
 * the share text, title and URL.
 */
package com.renvavan.ylmom.bean.me;

public class MeShareBean {
    /**
     * Null unless filled; each field inside is returned exactly as received, so an absent key
     * yields null at its getter.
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

        private String imgurl;

        private String securl;

        private String title;
        private String sharetext;
        private String sharetitle;
        private String shareurl;

        public String getSharetext() {
            return sharetext;
        }

        public String getSharetitle() {
            return sharetitle;
        }

        public String getShareurl() {
            return shareurl;
        }


        public String getImgurl() {

            return imgurl;

        }


        public String getSecurl() {

            return securl;

        }


        public String getTitle() {

            return title;

        }
    }
}
