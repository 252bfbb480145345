package com.renvavan.ylmom.ui.activity.me;

import com.renvavan.ylmom.ui.activity.base.TitleOnlyActivity;

/**
 * 充值（M29）：其他界面已经跳转到这里；界面内容随M29一起完成，现在只有标题和返回
 */
public class MeMoneychongzhiActivity extends TitleOnlyActivity {

    public MeMoneychongzhiActivity() {
        super("充值");
    }
}
