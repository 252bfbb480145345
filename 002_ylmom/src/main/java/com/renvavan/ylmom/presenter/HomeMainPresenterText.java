/*
 * Pairs a view receiving HomeDataBean.DebtBean lists with a presenter fetching by page and page
 * size.
 */
package com.renvavan.ylmom.presenter;

import com.renvavan.ylmom.bean.home.HomeDataBean;

import java.util.List;

public interface HomeMainPresenterText {
    interface View extends BaseView<List<HomeDataBean.DebtBean>> {
    }

    interface Presenter {
        void fetchGankIoData(int page, int pagesize);
    }
}
