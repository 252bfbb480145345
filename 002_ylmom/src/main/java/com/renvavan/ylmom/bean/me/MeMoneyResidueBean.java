/*
 * Holds a balance response whose single data object carries the available amount as a string, next
 * to a status.
 */
package com.renvavan.ylmom.bean.me;

public class MeMoneyResidueBean {
    private DataBean data;
    private String status;

    public DataBean getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public static class DataBean {
        private String available;

        public String getAvailable() {
            return available;
        }
    }
}
