package com.renvavan.ylmom.ui.activity.me;

import com.renvavan.ylmom.ui.activity.base.TitleOnlyActivity;

/**
 * 孩子二维码（M10）：其他界面已经跳转到这里；界面内容随M10一起完成，现在只有标题和返回
 */
public class MeChildEwmSaveActivity extends TitleOnlyActivity {

    public MeChildEwmSaveActivity() {
        super("孩子二维码");
    }
}
