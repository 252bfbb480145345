// Stand-in for the Hyphenate (Easemob) chat SDK EMMessage: a text message, sent or received, with its time.
package com.hyphenate.chat;

public class EMMessage {

    public enum Direct { SEND, RECEIVE }

    private final Direct direct;
    private final String text;
    private final long msgTime;

    public EMMessage(Direct direct, String text, long msgTime) {
        this.direct = direct;
        this.text = text;
        this.msgTime = msgTime;
    }

    public Direct direct() {
        return direct;
    }

    public String getText() {
        return text;
    }

    public long getMsgTime() {
        return msgTime;
    }
}
