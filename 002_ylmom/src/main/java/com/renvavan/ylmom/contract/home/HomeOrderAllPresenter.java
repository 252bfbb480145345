/*
 * Defines a paged order list loaded from a Map of string parameters. It has separate callbacks for
 * an empty list, for load-more data and for ending each progress indicator. It also has two edit
 * actions, each taking one id and reporting success or failure.
 */
package com.renvavan.ylmom.contract.home;

import com.renvavan.ylmom.bean.home.HomeOrderAllBean;
import com.renvavan.ylmom.presenter.BaseView;

import java.util.List;
import java.util.Map;

/**
 * “全部订单”fragment的接口
 */

public interface HomeOrderAllPresenter {
    interface View extends BaseView<List<HomeOrderAllBean.DataBean>> {
        void jiaZhangEditPtripSuccess();

        void jiaZhangEditPtripFail(String msg);

        void momEditMtripSuccess();

        void momEditMtripFail(String msg);

        void getMyOrderEmpty();

        void getMyOrderLoadMoreSuccess(List<HomeOrderAllBean.DataBean> list);

        void hideRefrshProgress();

        void hideLoadMoreProgress();
    }

    interface Presenter {
        void jiaZhangEditPtrip(String id);

        void momEditMtrip(String id);

        void getMyOrder(Map<String, String> map);
    }
}
