/*
 * An empty outer class with an empty nested DebtBean; neither holds any data.
 */
package com.renvavan.ylmom.bean.home;

public class HomeDataBean {

    public static class DebtBean {
    }
}
