/*
 * Immutable event holder; in the shown posts code is always 0, type 0 carries a device list, type
 * 1 a message string and type 2 an Integer position.
 */
package com.solrolor.etccb_android.bluetooth;

/**
 * EventBus 消息：类型、编码和携带的数据
 */
public class MessageEvent<T> {
    private int type;
    private int code;
    private T data;

    public MessageEvent(int type, int code, T data) {
        this.type = type;
        this.code = code;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
