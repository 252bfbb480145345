/*
 * Base for screens that use a presenter without a loading page: onCreate reads userid from the
 * login preferences, inflates the layout, binds views and attaches the presenter before the
 * subclass hooks run.
 */
package com.renvavan.ylmom.ui.activity.base;

import android.app.Activity;
import android.os.Bundle;

import com.blankj.utilcode.util.SPUtils;
import com.renvavan.ylmom.http.Stateful;
import com.renvavan.ylmom.presenter.BasePresenter;
import com.renvavan.ylmom.view.CustomProgressDialog;

import butterknife.ButterKnife;

/**
 * 带Presenter的界面：先loadData（读取参数），再initTitle、initData
 */
public abstract class LoadingBaseActivity<P extends BasePresenter> extends BaseActivity implements Stateful {

    protected P mPresenter;
    protected String userid;
    protected Activity activity;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        userid = SPUtils.getInstance("module_login_data").getString("userid");
        setContentView(getLayoutId());
        // Bound after setContentView, since ButterKnife looks views up in the inflated layout.
        ButterKnife.bind(this);
        mPresenter = setPresenter();
        if (mPresenter != null) {
            // Attached before loadData, so a request started there already sees this activity as
            // its Stateful and LifeSubscription view.
            mPresenter.attachView(this);
        }
        loadData();
        initTitle();
        initData(savedInstanceState);
    }

    /**
     * 没有加载页，4（成功）以外的状态只关闭加载框
     */
    @Override
    public void setState(int state) {
        // Every state passed in, including success, just closes the progress dialog.
        CustomProgressDialog.dismissDialog();
    }

    protected abstract int getLayoutId();

    protected abstract void initTitle();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void loadData();

    protected abstract P setPresenter();
}
