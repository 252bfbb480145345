/*
 * Declares a paged address-list contract with deletion. The view is typed with MeAddressBean,
 * while load-more pages arrive separately as lists of MeAddressBean.DataBean.
 */
package com.renvavan.ylmom.contract.me;

import com.renvavan.ylmom.bean.me.MeAddressBean;
import com.renvavan.ylmom.presenter.BaseView;

import java.util.List;

public interface  MeAddressPresenter {

    interface Presenter {
        /**
         * All three arguments are strings, including the page number.
         */
        void getMeAddress(String user_id,String page,String member_address_id);
        void deleteMeAddress(String member_address_id);

    }
    interface View extends BaseView<MeAddressBean> {

        void getMeAddressLoadMoreSuccess(List<MeAddressBean.DataBean> dataBeen);
        void hideRefrshProgress();

        void hideLoadMoreProgress();

        void getMeAddressIsEmpty();

        void getMeAddressFail(String msg);

        void deleteMeAddressSuccess();

        void deleteMeAddressFail(String msg);
    }
}
