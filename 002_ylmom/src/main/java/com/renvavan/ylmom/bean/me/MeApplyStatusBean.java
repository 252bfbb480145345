/*
 * Holds a status string and one nested record whose single string field, mark, is read through
 * getMark.
 */
package com.renvavan.ylmom.bean.me;

public class MeApplyStatusBean {
    private DataBean data;
    private String status;

    public DataBean getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public static class DataBean {
        private String mark;

        public String getMark() {
            return mark;
        }
    }
}
