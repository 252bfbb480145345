/*
 * Reply whose data object holds a single number, kept as a string.
 */
package com.renvavan.ylmom.bean.home;

public class HomeListNumBean {
    private String status;
    private String message;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Parse it before use; a null or non-numeric value makes Integer.parseInt throw.
         */
        private String number;

        public String getNumber() {
            return number;
        }
    }
}
