/*
 * Wraps a status string, a message string and one nested record of five strings, all read through
 * getters.
 */
package com.renvavan.ylmom.bean.home;

public class HomeMoneyIsOpenBean {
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
        private String city;
        private String tolamount;
        private String hint;
        private String insurance;
        /**
         * This message is separate from the outer message field; the two can differ, and calling
         * getMessage on the wrapper does not return this one.
         */
        private String message;

        public String getCity() {
            return city;
        }

        public String getTolamount() {
            return tolamount;
        }

        public String getHint() {
            return hint;
        }

        public String getInsurance() {
            return insurance;
        }

        public String getMessage() {
            return message;
        }
    }
}
