package com.renvavan.ylmom.ui.activity.me;

import com.renvavan.ylmom.ui.activity.base.TitleOnlyActivity;

/**
 * 邀请卡（M17）：其他界面已经跳转到这里；界面内容随M17一起完成，现在只有标题和返回
 */
public class InvitationCardActivity extends TitleOnlyActivity {

    public InvitationCardActivity() {
        super("邀请卡");
    }
}
