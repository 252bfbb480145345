/*
 * Holds a comment list result: a status code, a total count and a list of comments, each carrying
 * its own list of replies. Every class here is plain getters and setters with no checks, so any
 * field may be null or zero when absent. CommentSecondAdapter reads the innermost reply beans.
 */
package com.solrolor.etccb_android.bean;

import java.util.List;

public class CommentListBean {

    private int code;
    /**
     * totalCount is a separate field from data, and nothing here ties the two, so it can differ
     * from data.size().
     */
    private int totalCount;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One comment, with its replies in return_msg_data; its time is kept as a String, like the
     * rest of its fields.
     */
    public static class DataBean {

        private String message_id;
        private String message_info;
        private String message_time;
        private String name;
        private String thumbs_tag;
        private String thumbs_up;
        /**
         * Null when no replies were set; CommentSecondAdapter treats a null list as zero rows.
         */
        private List<ReturnMsgDataBean> return_msg_data;

        public String getMessage_id() {
            return message_id;
        }

        public void setMessage_id(String message_id) {
            this.message_id = message_id;
        }

        public String getMessage_info() {
            return message_info;
        }

        public void setMessage_info(String message_info) {
            this.message_info = message_info;
        }

        public String getMessage_time() {
            return message_time;
        }

        public void setMessage_time(String message_time) {
            this.message_time = message_time;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getThumbs_tag() {
            return thumbs_tag;
        }

        public void setThumbs_tag(String thumbs_tag) {
            this.thumbs_tag = thumbs_tag;
        }

        public String getThumbs_up() {
            return thumbs_up;
        }

        public void setThumbs_up(String thumbs_up) {
            this.thumbs_up = thumbs_up;
        }

        public List<ReturnMsgDataBean> getReturn_msg_data() {
            return return_msg_data;
        }

        public void setReturn_msg_data(List<ReturnMsgDataBean> return_msg_data) {
            this.return_msg_data = return_msg_data;
        }


        /**
         * One reply, shown as a row by CommentSecondAdapter, which reads every field here.
         */
        public static class ReturnMsgDataBean {
            /**
             * While unsubmitted, each connect_ field holds its own field name as a marker followed
             * by the text, for example "connect_info" then the address. Once submitted it holds
             * the plain value, and the adapter tells the two apart by the marker.
             */
            private String connect_info;
            private String connect_mobile;
            private String connect_name;
            private String return_msg_info;
            /**
             * The adapter reads this with Long.parseLong and formats it as a date, so it must hold
             * epoch milliseconds as digits.
             */
            private String return_msg_time;
            /**
             * The adapter compares this with "0" and "1" to hide or show the prize form, so a null
             * here would fail at equals.
             */
            private String return_msg_type;

            public String getConnect_info() {
                return connect_info;
            }

            public void setConnect_info(String connect_info) {
                this.connect_info = connect_info;
            }

            public String getConnect_mobile() {
                return connect_mobile;
            }

            public void setConnect_mobile(String connect_mobile) {
                this.connect_mobile = connect_mobile;
            }

            public String getConnect_name() {
                return connect_name;
            }

            public void setConnect_name(String connect_name) {
                this.connect_name = connect_name;
            }

            public String getReturn_msg_info() {
                return return_msg_info;
            }

            public void setReturn_msg_info(String return_msg_info) {
                this.return_msg_info = return_msg_info;
            }

            public String getReturn_msg_time() {
                return return_msg_time;
            }

            public void setReturn_msg_time(String return_msg_time) {
                this.return_msg_time = return_msg_time;
            }

            public String getReturn_msg_type() {
                return return_msg_type;
            }

            public void setReturn_msg_type(String return_msg_type) {
                this.return_msg_type = return_msg_type;
            }
        }
    }
}
