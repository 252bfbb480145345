/*
 * Presenters extend this, get their view through attachView and build services with
 * setRetrofitService; invoke also hands the subscription to a LifeSubscription view so it ends
 * with that screen.
 */
package com.renvavan.ylmom.presenter;

import com.renvavan.ylmom.http.LifeSubscription;
import com.renvavan.ylmom.http.Stateful;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.http.utils.RetrofitHelper;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 所有Presenter的基类：mView由界面基类注入，请求在io线程执行，结果回到主线程；
 * 界面有加载状态时，收到结果显示内容（4），请求失败显示错误（2）
 */
public class BasePresenter<V> {

    protected V mView;

    /**
     * Must run before invoke, since invoke reads mView to choose state changes and binding; a null
     * view simply skips both.
     */
    public void attachView(V view) {
        mView = view;
    }

    protected <S> S setRetrofitService(Class<S> service) {
        return RetrofitHelper.create(service);
    }

    protected <T> void invoke(Observable<T> observable, final Callback<T> callback) {
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView instanceof Stateful) {
                            ((Stateful) mView).setState(2);
                        }
                        // The state is set before onFail, so the error page is already showing
                        // when the callback runs.
                        callback.onFail(e);
                    }

                    @Override
                    public void onNext(T t) {
                        // 先显示内容，回调里还可以改成“没有数据”等状态
                        if (mView instanceof Stateful) {
                            ((Stateful) mView).setState(4);
                        }
                        callback.onResponse(t);
                    }
                });
        // With any other view the subscription is not kept, and nothing here cancels it before the
        // observable ends.
        if (mView instanceof LifeSubscription) {
            ((LifeSubscription) mView).bindSubscription(subscription);
        }
    }
}
