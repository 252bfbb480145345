/*
 * Reply for one user's circle page: a status, a message and a data object of profile and order
 * fields with two nested lists. OslstBean entries carry content, nickname, photo, score, sex and
 * time. ScoretagBean entries pair a tag with a tcount. CircleAllEvaluateBean.DataBean extends
 * OslstBean, so changing OslstBean changes that reply as well. Every scalar is a string, filled by
 * reflection, and stays null when its key is missing.
 */
package com.renvavan.ylmom.bean.circle;

import java.util.List;

public class CircleHomeBean {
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

        private String inviter;

        private String scorecount;

        private String userid;

        /**
         * Null, not empty, when the input has no oslst key, so check it before iterating.
         */
        private List<OslstBean> oslst;

        /**
         * Same null rule as oslst. Each entry keeps tcount as a string.
         */
        private List<ScoretagBean> scoretag;
        private String isblocked;
        private String age;
        private String city;
        private String end;
        private String integral;
        private String isav;
        private String isf;
        private String isreal;
        private String isresi;
        private String nickname;
        private String ordercount;
        private String ordernum;
        private String ordertime;
        private String photo;
        private String professional;
        private String role;
        /**
         * score, scorecount, ordercount and servicecount are all strings; parse them before
         * arithmetic or numeric sorting.
         */
        private String score;
        private String servicecount;
        private String sex;
        private String sig;
        private String start;

        /**
         * Returned as received. A flag-like value here is a string, so compare it with equals
         * rather than ==.
         */
        public String getIsblocked() {
            return isblocked;
        }

        public String getAge() {
            return age;
        }

        public String getCity() {
            return city;
        }

        public String getEnd() {
            return end;
        }

        public String getIntegral() {
            return integral;
        }

        public String getIsav() {
            return isav;
        }

        public String getIsf() {
            return isf;
        }

        public String getIsreal() {
            return isreal;
        }

        public String getIsresi() {
            return isresi;
        }

        public String getNickname() {
            return nickname;
        }

        public String getOrdercount() {
            return ordercount;
        }

        public String getOrdernum() {
            return ordernum;
        }

        public String getOrdertime() {
            return ordertime;
        }

        public String getPhoto() {
            return photo;
        }

        public String getProfessional() {
            return professional;
        }

        public String getRole() {
            return role;
        }

        public String getScore() {
            return score;
        }

        public String getServicecount() {
            return servicecount;
        }

        public String getSex() {
            return sex;
        }

        public String getSig() {
            return sig;
        }

        public String getStart() {
            return start;
        }

        public String getInviter() {

            return inviter;

        }


        public String getScorecount() {

            return scorecount;

        }


        public String getUserid() {

            return userid;

        }


        public List<OslstBean> getOslst() {

            return oslst;

        }


        public List<ScoretagBean> getScoretag() {

            return scoretag;

        }


        /**
         * Public and static so that CircleAllEvaluateBean can extend it. Renaming or removing a
         * field affects both replies.
         */
        public static class OslstBean {
            private String content;
            private String nickname;
            private String photo;
            /**
             * A string, so "10" sorts before "9" unless the value is parsed first.
             */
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

        /**
         * One tag with its tcount, both as strings.
         */
        public static class ScoretagBean {
            private String tag;
            private String tcount;

            public String getTag() {
                return tag;
            }

            public String getTcount() {
                return tcount;
            }
        }
    }
}
