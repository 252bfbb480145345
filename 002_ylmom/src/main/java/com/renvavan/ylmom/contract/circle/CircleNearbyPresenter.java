/*
 * Defines a paged list by location. getCircleNear takes coordinates and a page number as strings.
 * The first results and later pages reach the view through different callbacks, and refresh and
 * load-more progress are ended separately.
 */
package com.renvavan.ylmom.contract.circle;

import com.renvavan.ylmom.bean.circle.CircleNearByBean;
import com.renvavan.ylmom.presenter.BaseView;

import java.util.List;

/**
 * 附近
 */
public interface CircleNearbyPresenter {
    interface View extends BaseView<List<CircleNearByBean.DataBean>> {
        void getCircleNearFail(String msg);

        void getCircleNearIsEmpty();

        void getLoadMoreSuccess(List<CircleNearByBean.DataBean> list);

        void finishRefreshHideProgress();

        void finishLoadMoreHideProgress();
    }

    interface Presenter {
        void getCircleNear(String userId, String loca_x, String loca_y, String pageNum);
    }
}
