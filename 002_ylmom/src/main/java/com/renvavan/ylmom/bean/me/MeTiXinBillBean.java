/*
 * Holds a bill list response: status, message and entries with account, audit status, money, rson,
 * time and type, all strings.
 */
package com.renvavan.ylmom.bean.me;

import java.util.List;

public class MeTiXinBillBean {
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
        private String account;
        /**
         * auditStatus belongs to each entry and is separate from the status field of the whole
         * reply.
         */
        private String auditStatus;
        private String money;
        private String rson;
        private String time;
        private String type;

        public String getAccount() {
            return account;
        }

        public String getAuditStatus() {
            return auditStatus;
        }

        public String getMoney() {
            return money;
        }

        public String getRson() {
            return rson;
        }

        public String getTime() {
            return time;
        }

        public String getType() {
            return type;
        }
    }
}
