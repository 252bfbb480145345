/*
 * Holds a status string and one record with five string fields, including flag, each read through
 * a getter.
 */
package com.renvavan.ylmom.bean.me;

public class MeGetWenZhouBean {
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
         * flag is a String, so testing it needs equals; "1" == new String("1") is false even when
         * the text matches.
         */
        private String flag;
        private String coupontitle;
        private String imgurl;
        private String indate;
        private String url;

        public String getCoupontitle() {
            return coupontitle;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getIndate() {
            return indate;
        }

        public String getUrl() {
            return url;
        }


        public String getFlag() {

            return flag;

        }
    }
}
