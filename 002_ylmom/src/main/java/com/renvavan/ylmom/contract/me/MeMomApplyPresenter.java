/*
 * Declares a contract for uploading an image as a multipart part, fetching a site list by city and
 * sending three kinds of application as string maps. The view is typed with CommonBean and has
 * image, site-list and doCarApply callbacks.
 */
package com.renvavan.ylmom.contract.me;

import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.bean.me.MeSendHeadImageBean;
import com.renvavan.ylmom.bean.me.MeSiteApplyBean;
import com.renvavan.ylmom.presenter.BaseView;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public interface MeMomApplyPresenter {


    interface  Presenter {
        void getImageId(MultipartBody.Part photo);
        void doSiteList(String city);
        void  doSiteApply(Map<String, String> map);
        void  doMonApply(Map<String, String> map);
        void  doCarApply(Map<String, String> map);
    }

    interface View extends BaseView<CommonBean> {

        void getImageIdSuccess(MeSendHeadImageBean.DataBean dataBeen);

        void getImageIdFail(String msg);

        void getSiteListSuccess(List<MeSiteApplyBean.DataBean> dataBeen);

        void doCarApplySuccess();
    }
}
