/*
 * Sends the feedback content in a map built by the caller through MeService. The whole bean goes
 * to loadingSuccessForData when status is "Y". Any other status passes the server message to
 * senMeSendIdeaContentFail.
 */
package com.renvavan.ylmom.presenter.impl.me;

import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.contract.me.MeSendIdeaContentPresenter;
import com.renvavan.ylmom.http.service.MeService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;

import java.util.Map;

public class MeSendIdeaContentPresenterImpl extends BasePresenter<MeSendIdeaContentPresenter.View> implements MeSendIdeaContentPresenter.Presenter {
    private MeService meService = setRetrofitService(MeService.class);

    @Override
    public void senMeSendIdeaContent(Map<String, String> map) {
        invoke(meService.sendMeIdeaContent(map), new Callback<CommonBean>() {
            @Override
            public void onResponse(CommonBean data) {
                // Only the exact string "Y" counts as success. The view receives either the full
                // bean or just the message text.
                if (data.getStatus().equals("Y")) {
                    mView.loadingSuccessForData(data);
                } else {
                    mView.senMeSendIdeaContentFail(data.getMessage());
                }
            }
        });
    }
}
