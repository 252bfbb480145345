/*
 * Sets the layout, binds views with ButterKnife, then calls initTitle before initData, so data
 * set-up can rely on the title already being in place.
 */
package com.renvavan.ylmom.ui.activity.base;

import android.os.Bundle;

import butterknife.ButterKnife;

/**
 * 没有加载状态、没有Presenter的界面
 */
public abstract class NoLodingBaseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initTitle();
        initData(savedInstanceState);
    }

    protected abstract int getLayoutId();

    protected abstract void initTitle();

    protected abstract void initData(Bundle savedInstanceState);
}
