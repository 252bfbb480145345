/*
 * Wraps a status, a message and one record with its own flag and message strings; the inner
 * message is a distinct value from the outer one.
 */
package com.renvavan.ylmom.bean.me;

public class MeChackWenZhouBean {
    private DataBean data;
    private String message;
    private String status;

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public static class DataBean {
        private String flag;
        private String message;

        public String getFlag() {
            return flag;
        }

        public String getMessage() {
            return message;
        }
    }
}
