/*
 * Wraps one JdCardBean, and getJdCard returns null when none is set.
 */
package com.solrolor.etccb_android.bean;

/**
 * MyInfoBean 的 data：用户的吉通卡
 */
public class MyCardInfoBean {
    private JdCardBean jdCard;

    public JdCardBean getJdCard() {
        return jdCard;
    }
}
