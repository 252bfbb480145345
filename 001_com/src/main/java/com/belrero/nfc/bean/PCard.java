/*
 * Plain data holder for an ETC card, built by NfcManager.readCard: the card and the 0015 file
 * response go to EtcUtils.parse0015Data, and the balance comes from the balance command's reply.
 * Every value is a string and the setters do no checks. Being Serializable, a filled card can
 * travel in an Intent or Bundle.
 */
package com.belrero.nfc.bean;

import java.io.Serializable;

/**
 * ETC 卡（0015 文件与余额）
 */
public class PCard implements Serializable {
    private String issueFlag; // 发卡方标识
    private String sn; // 发卡地区
    private String cardNumber; // 卡号
    private String runUpTime; // 启用时间
    private String expirationTime; // 失效时间
    private String cardType; // 卡类型 22 储值卡 23 记账卡
    private String cardVersion; // 卡版本
    private String userType; // 用户类型
    private String plateColor; // 车牌颜色
    private String carType; // 车型
    private String plate; // 车牌
    private String balance; // 余额（分）

    /**
     * readCard treats a null flag after parsing the 0015 file as a failed read and reports
     * ERROR_IO.
     */
    public String getIssueFlag() {
        return issueFlag;
    }

    public void setIssueFlag(String issueFlag) {
        this.issueFlag = issueFlag;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setRunUpTime(String runUpTime) {
        this.runUpTime = runUpTime;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardVersion() {
        return cardVersion;
    }

    public void setCardVersion(String cardVersion) {
        this.cardVersion = cardVersion;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getBalance() {
        return balance;
    }

    /**
     * readCard stores the result of EtcUtils.getBanlance here as text.
     */
    public void setBalance(String balance) {
        this.balance = balance;
    }

    @Override
    public String toString() {
        // This is also the only read-out of runUpTime and expirationTime, which have setters but
        // no getters.
        return "PCard{" + "issueFlag=" + issueFlag + ", " + "sn=" + sn + ", " + "cardNumber=" + cardNumber + ", " + "runUpTime=" + runUpTime + ", " + "expirationTime=" + expirationTime + ", " + "cardType=" + cardType + ", " + "cardVersion=" + cardVersion + ", " + "userType=" + userType + ", " + "plateColor=" + plateColor + ", " + "carType=" + carType + ", " + "plate=" + plate + ", " + "balance=" + balance + "}";
    }
}
