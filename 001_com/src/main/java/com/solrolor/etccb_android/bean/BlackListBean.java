/*
 * Read-only reply holder whose code is an int, unlike the string status of the older replies. Its
 * data is a list of entries.
 */
package com.solrolor.etccb_android.bean;

import java.util.List;

//黑名单查询：code 0 成功
public class BlackListBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One blacklist entry, holding its creation time and its status as raw strings.
     */
    public static class DataBean {
        private String createTime;
        private String status;

        public String getCreateTime() {
            return createTime;
        }

        public String getStatus() {
            return status;
        }
    }
}
