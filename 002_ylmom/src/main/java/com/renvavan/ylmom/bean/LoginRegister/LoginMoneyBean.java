/*
 * Reply made of a status, a message and a data object holding account, ordernum and scorenum as
 * strings. Nothing here sets them, so only reflection fills them.
 */
package com.renvavan.ylmom.bean.LoginRegister;

public class LoginMoneyBean {
    private DataBean data;
    private String message;
    private String status;

    /**
     * Null if the reply lacks a data object.
     */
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
        private String account;
        private String ordernum;
        private String scorenum;

        public String getAccount() {
            return account;
        }

        public String getOrdernum() {
            return ordernum;
        }

        public String getScorenum() {
            return scorenum;
        }
    }
}
