/*
 * Reply shape made of a status, a message and one data object of user profile fields, all strings.
 * No class here has a constructor or setters, so the fields can only be filled by reflection, for
 * example by a JSON mapper matching field names. A key absent from the input leaves its field
 * null. Numeric-looking values such as integral and level stay strings, so callers convert them
 * before comparing or adding.
 */
package com.renvavan.ylmom.bean.LoginRegister;

public class LoginBean {
    private DataBean data;
    private String message;
    private String status;

    /**
     * Null when the reply carries no data object, so check it before calling any DataBean getter.
     */
    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Field names double as the keys they are filled from. Renaming one without a mapping
     * annotation leaves that field null after mapping.
     */
    public static class DataBean {
        private String userid;
        private String birthdate;
        private String city;
        private String company;
        private String emstate;
        private String emtel;
        private String halat;
        private String halng;
        private String homeadd;
        private String industry;
        /**
         * A string like every other field here. For example, "100" and "9" compare as text, with
         * "100" first, so parse before ordering.
         */
        private String integral;
        private String inviter;
        private String level;
        private String nickname;
        private String payPassword;
        private String photourl;
        private String position;
        private String realname;
        private String role;
        private String sex;
        private String sig;
        private String tel;
        private String triping;
        private String username;
        private String vehiclemark;
        private String wchat;
        /**
         * Each of these id strings is read as received and never checked here. An empty string and
         * null are different cases for callers.
         */
        private String wchatid;
        private String zfbid;

        public String getUserid() {
            return userid;
        }

        public String getBirthdate() {
            return birthdate;
        }

        public String getCity() {
            return city;
        }

        public String getCompany() {
            return company;
        }

        public String getEmstate() {
            return emstate;
        }

        public String getEmtel() {
            return emtel;
        }

        public String getHalat() {
            return halat;
        }

        public String getHalng() {
            return halng;
        }

        public String getHomeadd() {
            return homeadd;
        }

        public String getIndustry() {
            return industry;
        }

        public String getIntegral() {
            return integral;
        }

        public String getInviter() {
            return inviter;
        }

        public String getLevel() {
            return level;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPayPassword() {
            return payPassword;
        }

        public String getPhotourl() {
            return photourl;
        }

        public String getPosition() {
            return position;
        }

        public String getRealname() {
            return realname;
        }

        public String getRole() {
            return role;
        }

        public String getSex() {
            return sex;
        }

        public String getSig() {
            return sig;
        }

        public String getTel() {
            return tel;
        }

        public String getTriping() {
            return triping;
        }

        public String getUsername() {
            return username;
        }

        public String getVehiclemark() {
            return vehiclemark;
        }

        public String getWchat() {
            return wchat;
        }

        public String getWchatid() {
            return wchatid;
        }

        public String getZfbid() {
            return zfbid;
        }
    }
}
