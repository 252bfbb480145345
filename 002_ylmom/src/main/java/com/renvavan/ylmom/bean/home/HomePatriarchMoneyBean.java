/*
 * Wraps a status, a message and one price record mixing five doubles with two strings, all read
 * through getters.
 */
package com.renvavan.ylmom.bean.home;

public class HomePatriarchMoneyBean {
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
        /**
         * The five price fields are doubles that default to 0.0 if never set, and products round
         * in binary: 3 * 1.1 evaluates to 3.3000000000000003.
         */
        private double beyondPrice;
        private double beyondTimePrice;
        private double carePrice;
        private double diningPrice;
        private double startAt;
        /**
         * startMileage and startTime are strings, unlike the price fields, so using them in
         * arithmetic needs a conversion first.
         */
        private String startMileage;
        private String startTime;

        public double getBeyondPrice() {
            return beyondPrice;
        }

        public double getBeyondTimePrice() {
            return beyondTimePrice;
        }

        public double getCarePrice() {
            return carePrice;
        }

        public double getDiningPrice() {
            return diningPrice;
        }

        public double getStartAt() {
            return startAt;
        }

        public String getStartMileage() {
            return startMileage;
        }

        public String getStartTime() {
            return startTime;
        }
    }
}
