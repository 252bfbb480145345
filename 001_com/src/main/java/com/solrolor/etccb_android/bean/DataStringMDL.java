/*
 * Read-only holder whose data is a bare string, not an object. It keeps msg and message as two
 * separate fields.
 */
package com.solrolor.etccb_android.bean;

//只带一个字符串数据的返回：status "OK" 为成功
public class DataStringMDL {
    private String status;
    private String msg;
    private String message;
    private String data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
