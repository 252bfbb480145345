/*
 * Defines a paged path list searched by keyword, a processed-trip list looked up by user id, and a
 * send request that takes a Map of string fields. Each list has a success callback and an empty
 * callback, and getPathLoad on the view has no payload.
 */
package com.renvavan.ylmom.contract.home;

import com.renvavan.ylmom.bean.LoginRegister.RegisterBean;
import com.renvavan.ylmom.bean.home.HomeShareXingChengBean;
import com.renvavan.ylmom.bean.me.MePathBean;
import com.renvavan.ylmom.presenter.BaseView;

import java.util.List;
import java.util.Map;

public interface HomeShareMainPresenter {

    interface View extends BaseView<RegisterBean> {
        void getMePathListSuccess(List<MePathBean.DataBean> list);

        void getMePathListIsEmpaty();

        void getPathLoad();

        void getProcessedTripSuccess(List<HomeShareXingChengBean.DataBean> list);

        void getProcessedTripIsEmpaty();
    }

    interface Presenter {
        void getMePathList(String userId,String keyword,String pageNum);

        void getProcessedTrip(String userId);

        /**
         * Its result type, RegisterBean, comes through the BaseView type argument, since the view
         * declares no separate callback for it.
         */
        void sendHomeMtrilp(Map<String, String> map);

    }
}
