/*
 * Declares a contract that sends content as a string map to a view typed with CommonBean, which
 * also receives a failure message.
 */
package com.renvavan.ylmom.contract.me;

import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.presenter.BaseView;

import java.util.Map;

public interface MeSendIdeaContentPresenter {

    interface  Presenter {
        void  senMeSendIdeaContent(Map<String, String> map);
    }

    interface View extends BaseView<CommonBean> {

        void  senMeSendIdeaContentFail(String msg);

    }
}
