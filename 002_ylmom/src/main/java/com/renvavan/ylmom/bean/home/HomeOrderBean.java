/*
 * Holds a list of records with twelve string fields each, readable through getters only; the outer
 * type has no status or message field, unlike most sibling beans.
 */
package com.renvavan.ylmom.bean.home;

import java.util.List;

public class HomeOrderBean {
    private List<DataBean> data;

    /**
     * Returns the live list held by this bean, or null if it was never populated.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String mid;
        private String address;
        private String childnum;
        private String dest;
        private String epd;
        /**
         * integral, like childnum, is kept as text; Integer.parseInt("") throws
         * NumberFormatException, so an empty value fails only when a caller converts it.
         */
        private String integral;
        private String iscare;
        private String isdining;
        private String nickname;
        private String photourl;
        private String userid;
        private String ytime;

        public String getAddress() {
            return address;
        }

        public String getChildnum() {
            return childnum;
        }

        public String getDest() {
            return dest;
        }

        public String getEpd() {
            return epd;
        }

        public String getIntegral() {
            return integral;
        }

        public String getIscare() {
            return iscare;
        }

        public String getIsdining() {
            return isdining;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhotourl() {
            return photourl;
        }

        public String getUserid() {
            return userid;
        }

        public String getYtime() {
            return ytime;
        }


        public String getMid() {

            return mid;

        }
    }
}
