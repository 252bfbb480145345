/*
 * Holds one card's details as plain String properties, with getters and setters and no logic of
 * its own. Because it implements Serializable, an instance can be put into an Intent extra or
 * Bundle and read back whole.
 */
package com.solrolor.etccb_android.bean;

import java.io.Serializable;

public class JdCardBean implements Serializable {

    private String jdCardNo;
    /**
     * The balance is kept as text, so any arithmetic needs parsing first, and callers must handle
     * a null or malformed value.
     */
    private String balance;
    /**
     * Each field is set on its own. No setter updates or checks a related field such as
     * cardStatusMean.
     */
    private String cardStatus;
    private String cardTypeMean;
    private String carNo;
    private String userName;
    private String cardStatusMean;
    private String cardType;

    public String getCardTypeMean() {
        return cardTypeMean;
    }

    public void setCardTypeMean(String cardTypeMean) {
        this.cardTypeMean = cardTypeMean;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCardStatusMean() {
        return cardStatusMean;
    }

    public void setCardStatusMean(String cardStatusMean) {
        this.cardStatusMean = cardStatusMean;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getJdCardNo() {
        return jdCardNo;
    }

    public void setJdCardNo(String jdCardNo) {
        this.jdCardNo = jdCardNo;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }

    /**
     * Prints all eight fields in declaration order with each value quoted; null fields appear as
     * null.
     */
    @Override
    public String toString() {
        return "JdCardBean{" +
                "jdCardNo='" + jdCardNo + '\'' +
                ", balance='" + balance + '\'' +
                ", cardStatus='" + cardStatus + '\'' +
                ", cardTypeMean='" + cardTypeMean + '\'' +
                ", carNo='" + carNo + '\'' +
                ", userName='" + userName + '\'' +
                ", cardStatusMean='" + cardStatusMean + '\'' +
                ", cardType='" + cardType + '\'' +
                '}';
    }
}
