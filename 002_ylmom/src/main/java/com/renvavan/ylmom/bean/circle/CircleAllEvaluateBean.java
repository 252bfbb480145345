package com.renvavan.ylmom.bean.circle;

import java.util.List;

public class CircleAllEvaluateBean {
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
        private String content;
        private String nickname;
        private String photo;
        private String score;
        private String sex;
        private String time;

        public String getContent() {
            return content;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhoto() {
            return photo;
        }

        public String getScore() {
            return score;
        }

        public String getSex() {
            return sex;
        }

        public String getTime() {
            return time;
        }
    }
}
