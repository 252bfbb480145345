/*
 * Complaint detail reply built on CodeBean, so success is checked with isSuccess() and the fields
 * come from getData().
 */
package com.solrolor.etccb_android.bean;

//投诉工单详情：status 1 待处理、2 处理中、3 已解决、4 已关闭
public class ComplaintDetailBean extends CodeBean<ComplaintDetailBean.DataBean> {
    /**
     * Flat record that mixes what the user filed with how it was handled. The filed part is plate,
     * card, colour, types, time, place, remark and request. The handled part is order number,
     * handler fields, time and result. Every field except status is a string.
     */
    public static class DataBean {
        private String license;
        private String etc;
        private String color;
        private String typenames;
        private String ftime;
        private String province;
        private String city;
        private String address;
        private String remark;
        private String suqiu;
        /**
         * Status is the only int in this record. Values outside the four in the class note are not
         * named here.
         */
        private int status;
        private String orderno;
        private String doby;
        private String doperson;
        private String dotime;
        private String result;
        /**
         * Three fixed attachment slots rather than a list, so code that shows them must check
         * file1, file2 and file3 one by one.
         */
        private String file1;
        private String file2;
        private String file3;

        public String getLicense() {
            return license;
        }

        public String getEtc() {
            return etc;
        }

        public String getColor() {
            return color;
        }

        public String getTypenames() {
            return typenames;
        }

        public String getFtime() {
            return ftime;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getAddress() {
            return address;
        }

        public String getRemark() {
            return remark;
        }

        public String getSuqiu() {
            return suqiu;
        }

        public int getStatus() {
            return status;
        }

        public String getOrderno() {
            return orderno;
        }

        public String getDoby() {
            return doby;
        }

        public String getDoperson() {
            return doperson;
        }

        public String getDotime() {
            return dotime;
        }

        public String getResult() {
            return result;
        }

        public String getFile1() {
            return file1;
        }

        public String getFile2() {
            return file2;
        }

        public String getFile3() {
            return file3;
        }
    }
}
