/*
 * Reply listing nearby users with userid, distance, nickname, photourl, role and sex as strings.
 * This DataBean is also the base of CircleAddBean.DataBean, so adding or renaming a field here
 * changes that reply too.
 */
package com.renvavan.ylmom.bean.circle;

import java.util.List;

public class CircleNearByBean {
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

        private String userid;
        /**
         * A string, not a number. Parse it before sorting or comparing, since text order puts "10"
         * before "9".
         */
        private String distance;
        private String nickname;
        private String photourl;
        private String role;
        private String sex;

        public String getDistance() {
            return distance;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhotourl() {
            return photourl;
        }

        public String getRole() {
            return role;
        }

        public String getSex() {
            return sex;
        }


        public String getUserid() {

            return userid;

        }
    }
}
