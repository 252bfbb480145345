/*
 * Reply listing discount cards, each with id, amount, name, type, coupon number, description, face
 * value and image url. All of these are strings filled by reflection, and a missing key leaves a
 * field null.
 */
package com.renvavan.ylmom.bean.home;

import java.util.List;

public class DiscountCardBean {
    private List<DataBean> data;
    private String message;
    private String status;

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public static class DataBean {
        private String cardid;
        /**
         * cardamount, couponnum and facevalue are strings. Parse them before comparing or summing;
         * a null or non-numeric value makes a parse call throw.
         */
        private String cardamount;
        private String cardname;
        private String cardtype;
        private String couponnum;
        private String describe;
        private String facevalue;
        private String imgurl;

        /**
         * May be null when the entry lacks this key, so check before using it as a lookup key.
         */
        public String getCardid() {
            return cardid;
        }

        public String getCardamount() {
            return cardamount;
        }

        public String getCardname() {
            return cardname;
        }

        public String getCardtype() {
            return cardtype;
        }

        public String getCouponnum() {
            return couponnum;
        }

        public String getDescribe() {
            return describe;
        }

        public String getFacevalue() {
            return facevalue;
        }

        public String getImgurl() {
            return imgurl;
        }
    }
}
