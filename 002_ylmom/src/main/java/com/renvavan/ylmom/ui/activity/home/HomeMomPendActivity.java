package com.renvavan.ylmom.ui.activity.home;

import com.renvavan.ylmom.ui.activity.base.TitleOnlyActivity;

/**
 * 等待匹配（H16）：其他界面已经跳转到这里；界面内容随H16一起完成，现在只有标题和返回
 */
public class HomeMomPendActivity extends TitleOnlyActivity {

    public HomeMomPendActivity() {
        super("等待匹配");
    }
}
