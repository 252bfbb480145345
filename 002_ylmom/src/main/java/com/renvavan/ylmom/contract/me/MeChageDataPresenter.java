/*
 * Declares a contract for uploading a head image as a multipart part and for editing profile and
 * child records. The view is typed with MeSendHeadImageBean and has separate callbacks for change,
 * child-count check and delete outcomes.
 */
package com.renvavan.ylmom.contract.me;

import com.renvavan.ylmom.bean.me.MeSendHeadImageBean;
import com.renvavan.ylmom.presenter.BaseView;

import java.util.Map;

import okhttp3.MultipartBody;

public interface MeChageDataPresenter {

    interface Presenter {
        void sendHeadImage(MultipartBody.Part head_images);
        void setMeData(Map<String, String> map);
        void addChildData(Map<String, String> map);
        void editChildData(Map<String, String> map);
        void deleteChildData(String member_id);
    }

    interface View extends BaseView<MeSendHeadImageBean> {
        void sendImageHandFaid(String s);

        void  changeDataSuccess();
        void changeDataFail(String msg );

        void verifyChildNum();
        void  verifyChildNumFail();

        void deleteChildDataSuccess();
        void deleteChildDataFail(String msg );
    }
}
