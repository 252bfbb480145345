package com.renvavan.ylmom.ui.activity.me;

import com.renvavan.ylmom.ui.activity.base.TitleOnlyActivity;

/**
 * 意见反馈（M39）：其他界面已经跳转到这里；界面内容随M39一起完成，现在只有标题和返回
 */
public class MeSetIdeaActivity extends TitleOnlyActivity {

    public MeSetIdeaActivity() {
        super("意见反馈");
    }
}
