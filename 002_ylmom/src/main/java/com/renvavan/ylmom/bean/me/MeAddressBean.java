/*
 * Holds a status string and a list of records with five string fields each, read through getters
 * only.
 */
package com.renvavan.ylmom.bean.me;

import java.util.List;

public class MeAddressBean {
    private List<DataBean> data;
    private String status;

    public List<DataBean> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public static class DataBean {

        /**
         * lat and lng are strings; Double.parseDouble("") throws NumberFormatException, so an
         * empty coordinate fails at conversion.
         */
        private String lat;

        private String lng;

        private String uaid;
        private String address;
        private String tag;

        public String getAddress() {
            return address;
        }

        public String getTag() {
            return tag;
        }


        public String getLat() {

            return lat;

        }


        public String getLng() {

            return lng;

        }


        public String getUaid() {

            return uaid;

        }
    }
}
