/*
 * Holds a status, a message and a list of records with six string fields each, all read through
 * getters.
 */
package com.renvavan.ylmom.bean.me;

import java.util.List;

public class MeEvaluateBean {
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
        /**
         * tags is a single string rather than a list; nothing here splits it, so a reader needing
         * separate tags must parse it itself.
         */
        private String tags;
        private String content;
        private String nickname;
        private String photo;
        /**
         * score is text, so comparing ratings needs a numeric conversion first.
         */
        private String score;
        private String time;

        public String getTags() {
            return tags;
        }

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

        public String getTime() {
            return time;
        }
    }
}
