/*
 * Holds a path list response: status, message and entries with several address strings, two
 * coordinate pairs (lat/lng and dlat/dlng), name, urid and ytime.
 */
package com.renvavan.ylmom.bean.me;

import java.util.List;

public class MePathBean {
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

        private String daddress;

        /**
         * Coordinates are strings, so a caller must check for empty and parse them, as
         * BaseOrderDetailActivity.showOnMap does with Double.parseDouble, before putting them on a
         * map.
         */
        private String dlng;

        private String lat;
        private String address;
        private String ddaddress;
        private String dest;
        private String dlat;
        private String lng;
        private String name;
        private String urid;
        private String ytime;

        public String getAddress() {
            return address;
        }

        public String getDdaddress() {
            return ddaddress;
        }

        public String getDest() {
            return dest;
        }

        public String getDlat() {
            return dlat;
        }

        public String getLng() {
            return lng;
        }

        public String getName() {
            return name;
        }

        public String getUrid() {
            return urid;
        }

        public String getYtime() {
            return ytime;
        }


        public String getDaddress() {

            return daddress;

        }


        public String getDlng() {

            return dlng;

        }


        public String getLat() {

            return lat;

        }
    }
}
