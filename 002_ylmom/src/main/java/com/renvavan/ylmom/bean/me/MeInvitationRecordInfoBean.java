/*
 * Holds an invitation-record response: status, message and a list of invited users, each with a
 * nickname and a sex code that getSexResId turns into a drawable resource id.
 */
package com.renvavan.ylmom.bean.me;

import com.renvavan.ylmom.R;

import java.util.List;

public class MeInvitationRecordInfoBean {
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
        private String nickname;
        private String sex;

        public String getNickname() {
            return nickname;
        }

        /**
         * sex为"1"是男孩图标，其他是女孩图标
         */
        public int getSexResId() {
            // Comparing from the literal side means a null sex falls through to the girl icon
            // instead of throwing.
            return "1".equals(sex) ? R.drawable.yl_circle_boy : R.drawable.yl_circle_girl;
        }
    }
}
