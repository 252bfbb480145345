package com.renvavan.ylmom.ui.activity.home;

import com.renvavan.ylmom.ui.activity.base.TitleOnlyActivity;

/**
 * 支付订单（H13）：其他界面已经跳转到这里；界面内容随H13一起完成，现在只有标题和返回
 */
public class HomeOrderApplyActivity extends TitleOnlyActivity {

    public HomeOrderApplyActivity() {
        super("支付订单");
    }
}
