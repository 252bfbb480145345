/*
 * Holds a status, a message and a list of records with three string fields, btid, icon and name,
 * each read through a getter.
 */
package com.renvavan.ylmom.bean.me;

import java.util.List;

public class MeBankAddSelectBankNameBean {
    /**
     * The list is returned as stored and is null until populated.
     */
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

        private String btid;
        private String icon;
        private String name;

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }


        public String getBtid() {

            return btid;

        }
    }
}
