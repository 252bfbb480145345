/*
 * Declares a paged path-list contract with deletion by member_line_id. The view is typed with a
 * list of MePathBean.DataBean and splits its callbacks into load-more, empty, failure, delete and
 * progress.
 */
package com.renvavan.ylmom.contract.me;

import com.renvavan.ylmom.bean.me.MePathBean;
import com.renvavan.ylmom.presenter.BaseView;

import java.util.List;

public interface MePathPresenter {

    interface Presenter {

        /**
         * Takes the same three-string shape as the address list: user, page and an ID.
         */
        void getMePathData(String user_id, String page, String member_line_id);
        void deleteMePathData(String member_line_id);
    }
    interface View extends BaseView<List<MePathBean.DataBean>> {
        void getMeAddressLoadMoreSuccess(List<MePathBean.DataBean> dataBeen);

        void hideRefrshProgress();

        void hideLoadMoreProgress();

        void getMePathListIsEmpaty();

        void getMePathListFail(String msg);

        void deleteMePathSuccess();

        void deleteMePathFail(String msg);
    }
}
