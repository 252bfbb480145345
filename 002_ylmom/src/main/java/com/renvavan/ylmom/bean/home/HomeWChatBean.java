package com.renvavan.ylmom.bean.home;

public class HomeWChatBean {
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

    /**
     * The nested record declares no fields, so getData can show only whether a value is present,
     * never any content.
     */
    public static class DataBean {
    }
}
