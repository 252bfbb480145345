/*
 * Reply listing entries with vid, mark, nickname, photourl, remark and type as strings, filled by
 * reflection. A missing key leaves its field null.
 */
package com.renvavan.ylmom.bean.circle;

import java.util.List;

public class CircleNewsFriendBean {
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

        private String vid;
        private String mark;
        private String nickname;
        private String photourl;
        private String remark;
        /**
         * A string, so compare it with equals; == on strings compares references, not text.
         */
        private String type;

        public String getMark() {
            return mark;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhotourl() {
            return photourl;
        }

        public String getRemark() {
            return remark;
        }

        public String getType() {
            return type;
        }


        public String getVid() {

            return vid;

        }
    }
}
