package com.renvavan.ylmom.view.CityPicker;

import com.renvavan.ylmom.ui.activity.base.TitleOnlyActivity;

/**
 * 选择城市（M5）：其他界面已经跳转到这里；界面内容随M5一起完成，现在只有标题和返回
 */
public class CityPickerActivity extends TitleOnlyActivity {

    public CityPickerActivity() {
        super("选择城市");
    }
}
