/*
 * Reply made of a status, a message and a data object describing one card order: card type, goods
 * name, image path, money, order number, order time and paytypeStr. All of these are strings
 * filled by reflection.
 */
package com.renvavan.ylmom.bean.home;

public class CardOrderInfoBean {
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
        private String cardtype;
        private String goodsname;
        private String imgpath;
        /**
         * A string. Parse it, for example with BigDecimal, before arithmetic, because "9.5" and
         * "10" compare wrongly as text.
         */
        private String money;
        private String ordernum;
        private String ordertime;
        private String paytypeStr;

        public String getCardtype() {
            return cardtype;
        }

        public String getGoodsname() {
            return goodsname;
        }

        public String getImgpath() {
            return imgpath;
        }

        public String getMoney() {
            return money;
        }

        public String getOrdernum() {
            return ordernum;
        }

        public String getOrdertime() {
            return ordertime;
        }

        /**
         * Held as a ready-made string, shown as received.
         */
        public String getPaytypeStr() {
            return paytypeStr;
        }
    }
}
