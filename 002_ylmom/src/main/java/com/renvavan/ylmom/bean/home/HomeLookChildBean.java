/*
 * Reply made of a status, a message and a data object of child details: teacher phone, class,
 * date, grade, name, photo url, school, sex and teacher. All are strings filled only by
 * reflection, and each stays null when its key is absent.
 */
package com.renvavan.ylmom.bean.home;

public class HomeLookChildBean {
    private DataBean data;
    private String message;
    private String status;

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public static class DataBean {
        /**
         * Stored as received, with no format check.
         */
        private String teatel;
        private String bclass;
        /**
         * A raw string; nothing here parses it as a date, so callers must parse and handle bad
         * input themselves.
         */
        private String bdate;
        private String grade;
        private String name;
        private String photourl;
        private String school;
        private String sex;
        private String teacher;

        public String getTeatel() {
            return teatel;
        }

        public String getBclass() {
            return bclass;
        }

        public String getBdate() {
            return bdate;
        }

        /**
         * grade and bclass are strings, so ordering them as text misorders numbers, for example
         * "10" before "9".
         */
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

        public String getSex() {
            return sex;
        }

        public String getTeacher() {
            return teacher;
        }
    }
}
