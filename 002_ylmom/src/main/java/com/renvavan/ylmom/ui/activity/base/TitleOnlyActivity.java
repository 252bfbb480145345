package com.renvavan.ylmom.ui.activity.base;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvavan.ylmom.R;

import butterknife.BindView;

/**
 * 其他界面已经跳转到、内容还没有完成的界面：只有标题和返回
 */
public abstract class TitleOnlyActivity extends NoLodingBaseActivity {

    @BindView(R.id.com_title_back)
    RelativeLayout comTitleBack;
    @BindView(R.id.com_title_tv)
    TextView comTitleTv;

    private final String title;

    protected TitleOnlyActivity(String title) {
        this.title = title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title_only;
    }

    @Override
    protected void initTitle() {
        titleSetBackClickListener(comTitleBack);
        comTitleTv.setText(title);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
