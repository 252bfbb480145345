/*
 * Reply listing entries for a friend-style list: friendid, inviter, letter, two photo fields,
 * remark, role and sex, all strings. The fields have no setters and are filled by reflection; a
 * missing key leaves its field null.
 */
package com.renvavan.ylmom.bean.circle;

import java.util.List;

public class CircleListBean {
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

        private String friendid;
        private String inviter;
        /**
         * Held as received, with no length or case check.
         */
        private String letter;
        /**
         * phototurl and photourl are separate fields. Each is filled only from its own exact key,
         * so a reader must pick the one the input actually uses; the other stays null.
         */
        private String phototurl;
        private String photourl;
        private String remark;
        private String role;
        private String sex;

        public String getInviter() {
            return inviter;
        }

        public String getLetter() {
            return letter;
        }

        public String getPhototurl() {
            return phototurl;
        }

        public String getPhotourl() {
            return photourl;
        }

        public String getRemark() {
            return remark;
        }

        public String getRole() {
            return role;
        }

        public String getSex() {
            return sex;
        }


        public String getFriendid() {

            return friendid;

        }
    }
}
