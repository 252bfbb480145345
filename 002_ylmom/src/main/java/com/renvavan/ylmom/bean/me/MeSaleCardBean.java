/*
 * Holds a card list response: status and entries with cid, amount, start and end time, mark and
 * name, all strings read through getters.
 */
package com.renvavan.ylmom.bean.me;

import java.util.List;

public class MeSaleCardBean {
    private List<DataBean> data;
    private String status;

    public List<DataBean> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public static class DataBean {

        private String cid;
        /**
         * The amount and the two times stay unparsed strings; comparing or summing them is left to
         * the caller.
         */
        private String amount;
        private String endtime;
        private String mark;
        private String name;
        private String starttime;

        public String getAmount() {
            return amount;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getMark() {
            return mark;
        }

        public String getName() {
            return name;
        }

        public String getStarttime() {
            return starttime;
        }


        public String getCid() {

            return cid;

        }
    }
}
