/*
 * Reply whose data object holds a code and a username, both strings. With no setters, only
 * reflection fills them.
 */
package com.renvavan.ylmom.bean.LoginRegister;

public class RegisterPhoneCodeBean {
    private DataBean data;
    private String message;
    private String status;

    /**
     * Null when the reply carries no data object.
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
        private String code;
        private String username;

        public String getCode() {
            return code;
        }

        public String getUsername() {
            return username;
        }
    }
}
