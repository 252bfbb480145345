/*
 * Card record that is Serializable, so instances can be written out whole. The identity fields are
 * read-only. Status, balance, assignable amount and the common-card flag have setters so they can
 * be updated after later queries.
 */
package com.solrolor.etccb_android.bean;

import java.io.Serializable;

//ETC卡：cardtype 22 储值卡，23 记账卡；isCheck "1" 常用卡
public class CardBean implements Serializable {
    private String cardid;
    private String cardno;
    private String carno;
    private String cardtype;
    private String bindTime;
    private String isCheck;
    private String cardstatus;
    private String balance;
    private String assgin_amount;

    public String getCardid() {
        return cardid;
    }

    public String getCardno() {
        return cardno;
    }

    public String getCarno() {
        return carno;
    }

    public String getCardtype() {
        return cardtype;
    }

    public String getBindTime() {
        return bindTime;
    }

    /**
     * Returns the flag as a string, not a boolean, despite the is prefix. Test it with equals
     * against "1".
     */
    public String isCheck() {
        return isCheck;
    }

    public void setCheck(String isCheck) {
        this.isCheck = isCheck;
    }

    public String getCardstatus() {
        return cardstatus;
    }

    public void setCardstatus(String cardstatus) {
        this.cardstatus = cardstatus;
    }

    public String getBalance() {
        return balance;
    }

    /**
     * Balance and assignable amount stay strings. Callers parse them, for example "12.50", before
     * doing any sums.
     */
    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getAssgin_amount() {
        return assgin_amount;
    }

    public void setAssgin_amount(String assgin_amount) {
        this.assgin_amount = assgin_amount;
    }
}
