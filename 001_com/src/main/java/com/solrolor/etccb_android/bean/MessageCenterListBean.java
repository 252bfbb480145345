/*
 * Holds the message center list result: a code, a message and a list of entries, each with a name,
 * count, icon URL, type and latest message. Every class here implements Serializable, so the whole
 * result can be put in a Bundle or Intent extra. The nested classes must stay Serializable for
 * that to work when their fields are set.
 */
package com.solrolor.etccb_android.bean;

import java.io.Serializable;
import java.util.List;

//消息中心列表
public class MessageCenterListBean implements Serializable {

    private int code;
    private String msg;
    /**
     * Null until setData is called; there is no empty-list default.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * messageType is a plain int, so an unset value reads as 0 and cannot be told apart from type
     * 0.
     */
    public static class DataBean implements Serializable {
        private String name;
        private int count;
        private String iconUrl;
        /**
         * Null when no latest message was set, so callers must check it before reading its fields.
         */
        private MsgLastDetailBean msg_last_detail;
        private int messageType;

        public int getCount() {
            return count;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public MsgLastDetailBean getMsg_last_detail() {
            return msg_last_detail;
        }

        public String getName() {
            return name;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setMsg_last_detail(MsgLastDetailBean msg_last_detail) {
            this.msg_last_detail = msg_last_detail;
        }

        public int getMessageType() {
            return messageType;
        }

        public void setMessageType(int messageType) {
            this.messageType = messageType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public static class MsgLastDetailBean implements Serializable {
            private String content;
            private int id;
            /**
             * Stored as a long, unlike the String times in CommentListBean, so no parsing is
             * needed to use it.
             */
            private long pushTime;
            private String title;

            public String getContent() {
                return content;
            }

            public int getId() {
                return id;
            }

            public long getPushTime() {
                return pushTime;
            }

            public String getTitle() {
                return title;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setPushTime(long pushTime) {
                this.pushTime = pushTime;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
