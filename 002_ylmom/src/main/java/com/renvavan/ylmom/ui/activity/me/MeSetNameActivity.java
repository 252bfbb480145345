package com.renvavan.ylmom.ui.activity.me;

import com.renvavan.ylmom.ui.activity.base.TitleOnlyActivity;

/**
 * 屏蔽名单（M36）：其他界面已经跳转到这里；界面内容随M36一起完成，现在只有标题和返回
 */
public class MeSetNameActivity extends TitleOnlyActivity {

    public MeSetNameActivity() {
        super("屏蔽名单");
    }
}
