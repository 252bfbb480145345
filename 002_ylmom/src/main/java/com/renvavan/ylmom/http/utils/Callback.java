/*
 * BasePresenter.invoke calls these on the main thread, onResponse for each item and onFail once on
 * error.
 */
package com.renvavan.ylmom.http.utils;

import com.renvavan.ylmom.utils.LogUtil;
import com.renvavan.ylmom.view.CustomProgressDialog;

/**
 * 请求回调：成功交给onResponse，网络错误在这里统一处理（关闭加载框）
 */
public abstract class Callback<T> {

    public abstract void onResponse(T data);

    /**
     * An override that skips super leaves the progress dialog open.
     */
    public void onFail(Throwable e) {
        CustomProgressDialog.dismissDialog();
        LogUtil.e("请求失败：" + e);
    }
}
