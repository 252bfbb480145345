/*
 * Static page whose title is set in code and whose body comes entirely from the
 * activity_me_integer layout; it loads no data.
 */
package com.renvavan.ylmom.ui.activity.me;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.ui.activity.base.NoLodingBaseActivity;

public class MeIntegerActivity extends NoLodingBaseActivity {

    @BindView(R.id.com_title_tv)
    TextView comTitleTv;
    @BindView(R.id.com_title_back)
    RelativeLayout comTitleBack;
    @BindView(R.id.com_title_setting_tv)
    TextView comTitleSettingTv;
    @BindView(R.id.com_title_setting_iv)
    ImageView comTitleSettingIv;

    @Override
    protected void initTitle() {
        titleSetBackClickListener(comTitleBack);
        comTitleTv.setText("信任值规则");
    }

    /**
     * Nothing to load: all of the page's text lives in the layout.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_integer;
    }
}
