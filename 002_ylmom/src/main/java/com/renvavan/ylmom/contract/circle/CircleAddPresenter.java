/*
 * Pairs a view contract with a presenter contract for a paged search. getCircleAdd takes a user
 * id, a page number and search text, and the view gets separate failure and empty outcomes.
 */
package com.renvavan.ylmom.contract.circle;

import com.renvavan.ylmom.bean.circle.CircleAddBean;
import com.renvavan.ylmom.presenter.BaseView;

import java.util.List;

/**
 * 添加
 */
public interface CircleAddPresenter {
    interface View extends BaseView<List<CircleAddBean.DataBean>> {
        void getCircleAddFail(String msg);
        void getCircleAddIsEmpty();
    }

    interface Presenter {
        void getCircleAdd(String useId, String pageNum, String search);
    }
}
