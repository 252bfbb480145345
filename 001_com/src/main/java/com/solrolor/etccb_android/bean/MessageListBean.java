/*
 * Read-only page of messages plus an overall count. Only readTag can change after parsing.
 */
package com.solrolor.etccb_android.bean;

import java.util.List;

//某一类消息的列表（分页）
public class MessageListBean {
    private int code;
    private String msg;
    /**
     * Kept separate from data, so its value need not equal the size of the list.
     */
    private int totalCount;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;
        private String content;
        /**
         * message_type 1: link 是要打开的页面；2: link 是订单页面
         */
        private String link;
        /**
         * Only types 1 and 2 are described for link above. Any other value leaves the meaning of
         * link open.
         */
        private int message_type;
        /**
         * The read state is an int. setReadTag changes only the held object, and nothing here
         * sends the change anywhere.
         */
        private int readTag;
        /**
         * The push time arrives as a long, not a string, unlike the time fields in the other beans
         * here.
         */
        private long pushTime;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getLink() {
            return link;
        }

        public int getMessage_type() {
            return message_type;
        }

        public int getReadTag() {
            return readTag;
        }

        public void setReadTag(int readTag) {
            this.readTag = readTag;
        }

        public long getPushTime() {
            return pushTime;
        }
    }
}
