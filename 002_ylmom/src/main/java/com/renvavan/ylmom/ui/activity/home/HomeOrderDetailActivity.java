package com.renvavan.ylmom.ui.activity.home;

import com.renvavan.ylmom.ui.activity.base.TitleOnlyActivity;

/**
 * 订单详情（H12）：其他界面已经跳转到这里；界面内容随H12一起完成，现在只有标题和返回
 */
public class HomeOrderDetailActivity extends TitleOnlyActivity {

    public HomeOrderDetailActivity() {
        super("订单详情");
    }
}
