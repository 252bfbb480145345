/*
 * Holds a reply of status plus one data object with inviter, nickname and photo URL strings.
 */
package com.renvavan.ylmom.bean.news;

public class NewsHandBean {
    /**
     * Null unless filled; check it before reading its fields.
     */
    private DataBean data;
    private String status;

    public DataBean getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public static class DataBean {
        private String inviter;
        private String nickname;
        private String photourl;

        public String getInviter() {
            return inviter;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhotourl() {
            return photourl;
        }
    }
}
