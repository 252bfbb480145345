/*
 * Here the presenter is an abstract class extending BasePresenter bound to this View, not a plain
 * interface. Implementations subclass it and supply getDiscountCards, which takes no arguments.
 */
package com.renvavan.ylmom.contract.home;

import com.renvavan.ylmom.bean.home.DiscountCardBean;
import com.renvavan.ylmom.presenter.BasePresenter;
import com.renvavan.ylmom.presenter.BaseView;

import java.util.List;

public interface BuyDiscountCardContract {
    interface View extends BaseView<List<DiscountCardBean.DataBean>> {

    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getDiscountCards();
    }
}
