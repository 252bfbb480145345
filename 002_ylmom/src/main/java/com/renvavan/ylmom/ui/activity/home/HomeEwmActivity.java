package com.renvavan.ylmom.ui.activity.home;

import com.renvavan.ylmom.ui.activity.base.TitleOnlyActivity;

/**
 * 扫一扫（H3）：其他界面已经跳转到这里；界面内容随H3一起完成，现在只有标题和返回
 */
public class HomeEwmActivity extends TitleOnlyActivity {

    public HomeEwmActivity() {
        super("扫一扫");
    }
}
