/*
 * Holds a bank-card list response: a status and a list of cards, each with card number, bank name,
 * background image, icon, holder name and bcid, all kept as strings and read only through getters.
 */
package com.renvavan.ylmom.bean.me;

import java.util.List;

public class MeMoneyBankCardBean {
    private List<DataBean> data;
    private String status;

    /**
     * Null unless the field was filled, so callers check it before iterating.
     */
    public List<DataBean> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public static class DataBean {

        private String bcid;
        private String card;
        private String bankname;
        private String bgimg;
        private String icon;
        private String name;

        public String getCard() {
            return card;
        }

        public String getBankname() {
            return bankname;
        }

        public String getBgimg() {
            return bgimg;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }


        public String getBcid() {

            return bcid;

        }
    }
}
