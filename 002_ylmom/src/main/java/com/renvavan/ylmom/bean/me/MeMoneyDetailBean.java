/*
 * Holds a money-detail response: status, message and a list of entries, each with amount, order
 * number, remark, time, type and way as plain strings.
 */
package com.renvavan.ylmom.bean.me;

import java.util.List;

public class MeMoneyDetailBean {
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
        /**
         * The amount stays the string as received, so any sum or comparison needs parsing at the
         * caller.
         */
        private String money;
        private String orderNum;
        private String remark;
        private String time;
        private String type;
        private String way;

        public String getMoney() {
            return money;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getRemark() {
            return remark;
        }

        public String getTime() {
            return time;
        }

        public String getType() {
            return type;
        }

        public String getWay() {
            return way;
        }
    }
}
