/*
 * Holds a profile reply: status, message and a list of entries, each with nickname, photo URL, sig
 * and buserid.
 */
package com.renvavan.ylmom.bean.me;

import java.util.List;

public class MeSetNameBean {
    /**
     * Stays null unless filled, so an empty or failed reply needs a null check before an element
     * is taken from it.
     */
    private List<DataBean> data;
    private String message;
    private String status;

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public static class DataBean {
        private String nickname;
        private String photourl;
        private String sig;
        private String buserid;

        public String getBuserid() {
            return buserid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhotourl() {
            return photourl;
        }

        public String getSig() {
            return sig;
        }
    }
}
