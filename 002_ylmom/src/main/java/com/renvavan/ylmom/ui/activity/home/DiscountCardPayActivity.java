package com.renvavan.ylmom.ui.activity.home;

import com.renvavan.ylmom.ui.activity.base.TitleOnlyActivity;

/**
 * 优惠卡支付（H31）：其他界面已经跳转到这里；界面内容随H31一起完成，现在只有标题和返回
 */
public class DiscountCardPayActivity extends TitleOnlyActivity {

    public DiscountCardPayActivity() {
        super("优惠卡支付");
    }
}
