/*
 * Flat reply in which data is a plain string rather than an object. The fields are filled only by
 * reflection.
 */
package com.renvavan.ylmom.bean.LoginRegister;

public class RegisterBean {
    private String message;
    private String data;
    private String status;

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }
}
