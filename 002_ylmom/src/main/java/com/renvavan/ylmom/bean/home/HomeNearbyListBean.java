/*
 * Wraps a single nested record, not a collection, whose nineteen fields can be set through setters
 * and partly read back through getters. Unlike the other beans here, the nested class has a public
 * no-argument constructor and mutators, so code can build and change an instance directly; the
 * outer data field, though, has no setter. amount and thank are doubles and childnum an int, while
 * every other field is a string.
 */
package com.renvavan.ylmom.bean.home;

public class HomeNearbyListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String pid;
        private String address;
        /**
         * As a double, amount defaults to 0.0 when never set, so a zero reading cannot be told
         * apart from an absent value; sums of doubles also round, e.g. 0.1 + 0.2 gives
         * 0.30000000000000004.
         */
        private double amount;
        private String caretime;
        /**
         * childnum is an int defaulting to 0; setChildnum accepts negatives without any range
         * check.
         */
        private int childnum;
        private String ddaddress;
        private String dest;
        private String iscare;
        private String isdining;
        private String nickname;
        private String photourl;
        private String score;
        private double thank;
        private String userid;
        private String ytime;
        private String epd;
        private String isfriend;
        private String sex;
        private String tel;

        /**
         * The public no-argument constructor leaves every String null and the numeric fields at
         * zero until setters run.
         */
        public DataBean() {
        }

        public String getPid() {
            return pid;
        }

        public String getAddress() {
            return address;
        }

        public double getAmount() {
            return amount;
        }

        public String getCaretime() {
            return caretime;
        }

        public int getChildnum() {
            return childnum;
        }

        public String getDdaddress() {
            return ddaddress;
        }

        public String getDest() {
            return dest;
        }

        public String getIscare() {
            return iscare;
        }

        public String getIsdining() {
            return isdining;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhotourl() {
            return photourl;
        }

        public String getScore() {
            return score;
        }

        public double getThank() {
            return thank;
        }

        public String getUserid() {
            return userid;
        }

        public String getYtime() {
            return ytime;
        }

        /**
         * Setters store the argument as given, with no null, empty or range checks, so
         * setAddress(null) simply clears the value.
         */
        public void setAddress(String address) {
            this.address = address;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setCaretime(String caretime) {
            this.caretime = caretime;
        }

        public void setChildnum(int childnum) {
            this.childnum = childnum;
        }

        public void setDdaddress(String ddaddress) {
            this.ddaddress = ddaddress;
        }

        public void setDest(String dest) {
            this.dest = dest;
        }

        public void setEpd(String epd) {
            this.epd = epd;
        }

        public void setIscare(String iscare) {
            this.iscare = iscare;
        }

        public void setIsdining(String isdining) {
            this.isdining = isdining;
        }

        public void setIsfriend(String isfriend) {
            this.isfriend = isfriend;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPhotourl(String photourl) {
            this.photourl = photourl;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setThank(double thank) {
            this.thank = thank;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setYtime(String ytime) {
            this.ytime = ytime;
        }
    }
}
