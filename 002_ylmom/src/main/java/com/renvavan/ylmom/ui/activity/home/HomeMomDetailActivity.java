package com.renvavan.ylmom.ui.activity.home;

import com.renvavan.ylmom.ui.activity.base.TitleOnlyActivity;

/**
 * 订单详情（H17）：其他界面已经跳转到这里；界面内容随H17一起完成，现在只有标题和返回
 */
public class HomeMomDetailActivity extends TitleOnlyActivity {

    public HomeMomDetailActivity() {
        super("订单详情");
    }
}
