/*
 * Base for fragments that use a presenter. onCreateView inflates the layout, binds the views,
 * reads userid from the login preferences, creates and attaches the presenter, and then calls
 * initView followed by loadData, so subclasses can use bound views and userid in both.
 * Subscriptions handed to bindSubscription are collected and unsubscribed in onDestroyView, which
 * also unbinds the views.
 */
package com.renvavan.ylmom.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SPUtils;
import com.renvavan.ylmom.http.LifeSubscription;
import com.renvavan.ylmom.http.Stateful;
import com.renvavan.ylmom.presenter.BasePresenter;
import com.renvavan.ylmom.view.CustomProgressDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 带Presenter的Fragment：创建视图后initView，再loadData
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements Stateful, LifeSubscription {

    protected P mPresenter;
    protected String userid;
    private Unbinder unbinder;
    private CompositeSubscription mCompositeSubscription;

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // Read on every view creation, so a view recreated after login sees the new id.
        userid = SPUtils.getInstance("module_login_data").getString("userid");
        mPresenter = setPresenter();
        // setPresenter may return null; in that case nothing is attached and mPresenter stays
        // null.
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        // The order matters: views are bound and the presenter is attached before initView and
        // loadData run.
        initView();
        loadData();
        return view;
    }

    @Override
    public void setState(int state) {
        // Every state change only hides the shared progress dialog.
        CustomProgressDialog.dismissDialog();
    }

    @Override
    public void bindSubscription(Subscription subscription) {
        // Created lazily, so a new container is made after onDestroyView has cleared the old one.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            // Set to null because an RxJava 1 CompositeSubscription that has been unsubscribed
            // also unsubscribes anything added to it later.
            mCompositeSubscription = null;
        }
        unbinder.unbind();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void loadData();

    protected abstract P setPresenter();
}
