/*
 * Read-only pair of message and status; with no setters, only reflection fills them.
 */
package com.renvavan.ylmom.bean;

public class CommonBean {
    private String message;
    private String status;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }
}
