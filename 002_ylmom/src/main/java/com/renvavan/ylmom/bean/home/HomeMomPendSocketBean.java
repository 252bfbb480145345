/*
 * Holds a list of records, each carrying fifteen text values that callers read back through
 * getters; no code here assigns any field, so every value stays null unless it is set from
 * outside, for example by reflection-based parsing.
 */
package com.renvavan.ylmom.bean.home;

import java.util.List;

public class HomeMomPendSocketBean {
    /**
     * getData hands back this very list, not a copy, so a caller that adds or removes entries
     * changes what later callers see; it is null until something sets the field.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String pid;
        private String address;
        /**
         * amount, childnum and score arrive as strings; Integer.parseInt(null) throws
         * NumberFormatException, so a missing value fails only where a caller converts it.
         */
        private String amount;
        private String caretime;
        private String childnum;
        private String dest;
        private String epd;
        private String iscare;
        private String isdining;
        private String nickname;
        private String photourl;
        private String score;
        private String thank;
        private String userid;
        private String ytime;

        public String getPid() {
            return pid;
        }

        public String getAddress() {
            return address;
        }

        public String getAmount() {
            return amount;
        }

        public String getCaretime() {
            return caretime;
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

        public String getScore() {
            return score;
        }

        public String getThank() {
            return thank;
        }

        public String getUserid() {
            return userid;
        }

        public String getYtime() {
            return ytime;
        }
    }
}
