/*
 * Holds four top-level strings and a list of entries, each pairing two strings, all exposed only
 * through getters.
 */
package com.renvavan.ylmom.bean.home;

import java.util.List;

public class HomeMoneyBean {
    private String address;
    private List<DataBean> data;
    private String dest;
    private String orderNum;
    private String orderTime;

    public String getAddress() {
        return address;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getDest() {
        return dest;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public static class DataBean {
        private String pMoney;
        private String pName;

        /**
         * The getter keeps the field's lowercase first letter after get, so getpMoney and getpName
         * are the names to call; no getPMoney exists.
         */
        public String getpMoney() {
            return pMoney;
        }

        public String getpName() {
            return pName;
        }
    }
}
