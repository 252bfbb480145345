/*
 * CodeBean with a list payload, where each type pairs an int id with a display name.
 */
package com.solrolor.etccb_android.bean;

import java.util.List;

//投诉类型
public class ComplaintTypeBean extends CodeBean<List<ComplaintTypeBean.DataBean>> {
    public static class DataBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
