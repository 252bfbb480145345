/*
 * Keeps loadData empty, so creating the view starts no request; subclasses decide when to load.
 */
package com.renvavan.ylmom.ui.fragment;

import com.renvavan.ylmom.presenter.BasePresenter;

/**
 * 首页子页面的基类：没有loadData，子类在setUserVisibleHint里懒加载
 */
public abstract class HomeBaseFragment<P extends BasePresenter> extends BaseFragment<P> {

    @Override
    protected void loadData() {
    }
}
