/*
 * Holds three strings; unlike most sibling beans, data here is one string rather than a nested
 * record or list.
 */
package com.renvavan.ylmom.bean.home;

public class HomeZFBBean {
    private String data;
    private String message;
    private String status;

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }
}
