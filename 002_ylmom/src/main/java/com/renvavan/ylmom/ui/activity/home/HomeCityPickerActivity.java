package com.renvavan.ylmom.ui.activity.home;

import com.renvavan.ylmom.ui.activity.base.TitleOnlyActivity;

/**
 * 选择城市（H2）：其他界面已经跳转到这里；界面内容随H2一起完成，现在只有标题和返回
 */
public class HomeCityPickerActivity extends TitleOnlyActivity {

    public HomeCityPickerActivity() {
        super("选择城市");
    }
}
