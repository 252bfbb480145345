/*
 * Holds a status string, a message string and a list of records with eighteen string fields each,
 * all read through getters. No code here converts any value, so numbers and coordinates reach
 * callers as text.
 */
package com.renvavan.ylmom.bean.home;

import java.util.List;

public class HomeOrderAllBean {
    /**
     * The getter returns this list itself; it is null until populated, so iterating it without a
     * null check throws NullPointerException.
     */
    private List<DataBean> data;
    private String message;
    /**
     * status is a String, so it must be compared with equals: "1" == new String("1") is false even
     * though the text matches.
     */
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
        private String mark;
        private String type;
        private String address;
        private String amount;
        private String caretime;
        private String childnum;
        private String dataid;
        private String dest;
        /**
         * dlat, dlng, lat and lng are text; Double.parseDouble throws NullPointerException on null
         * and NumberFormatException on text such as an empty string.
         */
        private String dlat;
        private String dlng;
        private String iscare;
        private String isdining;
        private String isscore;
        private String lat;
        private String lng;
        private String ordernum;
        private String role;
        private String ytime;

        public String getMark() {
            return mark;
        }

        public String getType() {
            return type;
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

        public String getDataid() {
            return dataid;
        }

        public String getDest() {
            return dest;
        }

        public String getDlat() {
            return dlat;
        }

        public String getDlng() {
            return dlng;
        }

        public String getIscare() {
            return iscare;
        }

        public String getIsdining() {
            return isdining;
        }

        public String getIsscore() {
            return isscore;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getOrdernum() {
            return ordernum;
        }

        public String getRole() {
            return role;
        }

        public String getYtime() {
            return ytime;
        }
    }
}
