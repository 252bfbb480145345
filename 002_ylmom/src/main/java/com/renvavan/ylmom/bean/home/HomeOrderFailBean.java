/*
 * Holds two strings, an order id and a status, readable through getters.
 */
package com.renvavan.ylmom.bean.home;

public class HomeOrderFailBean {
    private String orderid;
    private String status;

    public String getOrderid() {
        return orderid;
    }

    public String getStatus() {
        return status;
    }
}
