/*
 * Declares a rank-data contract whose Presenter is an abstract BasePresenter over this View,
 * taking user ID, page and size as strings.
 */
package com.renvavan.ylmom.contract.me;

import com.renvavan.ylmom.bean.me.InvitationRankBean;
import com.renvavan.ylmom.presenter.BasePresenter;
import com.renvavan.ylmom.presenter.BaseView;

public interface RecommendContract {

    interface View extends BaseView<InvitationRankBean.DataBean> {

    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void requestRankData(String user_id, String page, String size);

    }

}
