/*
 * Wraps a response in three parts: a recode string, a message string and a MyCardInfoBean payload,
 * with getters, setters and a toString.
 */
package com.solrolor.etccb_android.bean;

public class MyInfoBean {

    private String recode;
    private String message;
    private MyCardInfoBean data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRecode() {
        return recode;
    }

    public void setRecode(String recode) {
        this.recode = recode;
    }

    public MyCardInfoBean getData() {
        return data;
    }

    public void setData(MyCardInfoBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // The data part is printed through its own toString, or as null when unset.
        return "ReturnResult{" +
                "recode='" + recode + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
