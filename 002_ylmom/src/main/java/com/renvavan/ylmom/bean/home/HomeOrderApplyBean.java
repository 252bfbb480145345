/*
 * Wraps a status string, a message string and one fee record whose fifteen values are all strings,
 * returned exactly as they were stored.
 */
package com.renvavan.ylmom.bean.home;

public class HomeOrderApplyBean {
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

    /** 订单费用：起步价（startmileage公里内）、超出的里程费、看护费、餐费、感谢费、乘车险和合计 */
    public static class DataBean {
        /**
         * The record does no arithmetic: nothing here checks that amount equals the sum of the
         * other fee fields, so it is only as consistent as the values written into it.
         */
        private String ordernum;
        private String address;
        private String dest;
        private String ytime;
        private String startmileage;
        /**
         * Because the fee values are strings, adding them with + concatenates: "10" + "5" gives
         * "105", so each needs converting to a number before any total is formed.
         */
        private String startamount;
        /**
         * distance and startmileage are separate values; how far a trip exceeds the start mileage
         * is not computed here.
         */
        private String distance;
        private String mileageamount;
        private String caretime;
        private String careamount;
        private String childnum;
        private String diningamount;
        private String thank;
        private String insurance;
        private String amount;

        public String getOrdernum() {
            return ordernum;
        }

        public String getAddress() {
            return address;
        }

        public String getDest() {
            return dest;
        }

        public String getYtime() {
            return ytime;
        }

        public String getStartmileage() {
            return startmileage;
        }

        public String getStartamount() {
            return startamount;
        }

        public String getDistance() {
            return distance;
        }

        public String getMileageamount() {
            return mileageamount;
        }

        public String getCaretime() {
            return caretime;
        }

        public String getCareamount() {
            return careamount;
        }

        public String getChildnum() {
            return childnum;
        }

        public String getDiningamount() {
            return diningamount;
        }

        public String getThank() {
            return thank;
        }

        public String getInsurance() {
            return insurance;
        }

        public String getAmount() {
            return amount;
        }
    }
}
