/*
 * Defines a detail view typed by CardOrderInfoBean.DataBean and an abstract presenter over
 * BasePresenter. Its single request takes a raw Map, so the compiler does not check key names or
 * value types.
 */
package com.renvavan.ylmom.contract.home;

import com.renvavan.ylmom.bean.home.CardOrderInfoBean;
import com.renvavan.ylmom.presenter.BasePresenter;
import com.renvavan.ylmom.presenter.BaseView;

import java.util.Map;

public interface CarderOrderDetailContract {
    interface View extends BaseView<CardOrderInfoBean.DataBean> {
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getCardOrderInfo(Map map);
    }
}
