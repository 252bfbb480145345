/*
 * Fixes CodeBean's payload to a single url string, read as getData().getUrl() after checking
 * isSuccess().
 */
package com.solrolor.etccb_android.bean;

//通用返回：code 0 成功；上传时 data 为文件地址
public class CommonBean extends CodeBean<CommonBean.DataBean> {
    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
