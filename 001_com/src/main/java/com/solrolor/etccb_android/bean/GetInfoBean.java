/*
 * Read-only reply holder whose data holds avatar, nickname and mobile. Read data only after code
 * has been checked.
 */
package com.solrolor.etccb_android.bean;

//用户信息：code 0 成功，1001/1002 登录失效
public class GetInfoBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Profile fields kept as strings. The avatar is passed through without parsing.
     */
    public static class DataBean {
        private String avatar;
        private String user_nickname;
        private String mobile;

        public String getAvatar() {
            return avatar;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
