/*
 * Defines one screen's requests: trips and money looked up by user id, a paged child list filtered
 * by keyword, and two Map-based requests, one for an open-and-money check and one for sending
 * money. The trip load reports either a list or an empty state. The open-and-money check has its
 * own callback to end its progress indicator.
 */
package com.renvavan.ylmom.contract.home;

import com.renvavan.ylmom.bean.LoginRegister.RegisterBean;
import com.renvavan.ylmom.bean.home.HomeJiaZhangXingChengBean;
import com.renvavan.ylmom.bean.home.HomeMoneyIsOpenBean;
import com.renvavan.ylmom.bean.home.HomePatriarchMoneyBean;
import com.renvavan.ylmom.bean.me.MeGetChildListBean;
import com.renvavan.ylmom.presenter.BaseView;

import java.util.List;
import java.util.Map;

public interface HomePatriarchPresenter {

    /**
     * The BaseView type argument matches the payload type of getHomeMoneySuccess,
     * HomePatriarchMoneyBean.DataBean.
     */
    interface View extends BaseView<HomePatriarchMoneyBean.DataBean> {

        void getParentsTripSuccess(List<HomeJiaZhangXingChengBean.DataBean> beans);

        void getParentsTripIsEmpty();


        void getHomeMoneySuccess(HomePatriarchMoneyBean.DataBean beans);

        void getChildListDataSuccess(MeGetChildListBean data);

        void isOpenAndMoneySuccess(HomeMoneyIsOpenBean.DataBean data);

        void hideIsOpenAndMoneyProgress();

        void sendMoneyMtripSuccess(RegisterBean data);

    }

    interface Presenter {
        void getParentsTrip(String userId);

        void getHomeMoney(String userId);

        void getChildListData(String userId,String keyword,String pageNum);

        void isOpenAndMoney(Map<String, String> map);

        /**
         * Success comes back as a RegisterBean through sendMoneyMtripSuccess, and no failure
         * callback is declared for this request.
         */
        void sendMoneyMtrip(Map<String, String> map);
    }
}
