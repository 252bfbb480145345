/*
 * Holds a status string and one nested record of eleven string fields, all read through getters.
 */
package com.renvavan.ylmom.bean.home;

public class HomeOrderForMomBean {
    /**
     * The record is stored under the field name debt rather than data, so it is read with getDebt,
     * and any name-based mapping must use that name.
     */
    private DataBean debt;
    private String status;

    public DataBean getDebt() {
        return debt;
    }

    public String getStatus() {
        return status;
    }

    public static class DataBean {
        private String pid;
        private String address;
        /**
         * amount and thank are text and are not combined here; "8" + "2" yields "82", so convert
         * before adding.
         */
        private String amount;
        private String caretime;
        private String childnum;
        private String dest;
        private String iscare;
        private String isdining;
        private String mark;
        private String thank;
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

        public String getIscare() {
            return iscare;
        }

        public String getIsdining() {
            return isdining;
        }

        public String getMark() {
            return mark;
        }

        public String getThank() {
            return thank;
        }

        public String getYtime() {
            return ytime;
        }
    }
}
