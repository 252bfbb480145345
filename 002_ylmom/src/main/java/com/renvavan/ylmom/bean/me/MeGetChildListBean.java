/*
 * Holds a status string and a list of records with twelve string fields each, read through getters
 * only.
 */
package com.renvavan.ylmom.bean.me;

import java.util.List;

public class MeGetChildListBean {
    private List<DataBean> data;
    private String status;

    public List<DataBean> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public static class DataBean {

        /**
         * bdate is kept as text; nothing here parses or validates it, so any date check falls to
         * the reader.
         */
        private String bdate;

        private String idcard;

        private String sex;

        private String teatel;
        private String cid;
        private String bclass;
        /**
         * cid and cnum are separate fields; getCid and getCnum return different values, and
         * neither is derived from the other.
         */
        private String cnum;
        /**
         * grade and bclass are also strings, so "10" sorts before "9" if entries are ordered by
         * them as text.
         */
        private String grade;
        private String name;
        private String photourl;
        private String school;
        private String teacher;

        public String getCid() {
            return cid;
        }

        public String getBclass() {
            return bclass;
        }

        public String getCnum() {
            return cnum;
        }

        public String getGrade() {
            return grade;
        }

        public String getName() {
            return name;
        }

        public String getPhotourl() {
            return photourl;
        }

        public String getSchool() {
            return school;
        }

        public String getTeacher() {
            return teacher;
        }


        public String getBdate() {

            return bdate;

        }


        public String getIdcard() {

            return idcard;

        }


        public String getSex() {

            return sex;

        }


        public String getTeatel() {

            return teatel;

        }
    }
}
