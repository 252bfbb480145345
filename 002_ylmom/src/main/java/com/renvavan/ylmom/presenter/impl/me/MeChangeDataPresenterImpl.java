/*
 * Uploads a profile image, saves profile fields, and adds, edits or deletes child records, passing
 * each server reply to the view. Every call makes one MeService request, then branches on the
 * bean's status string. setMeData, addChildData and editChildData share changeDataSuccess and
 * changeDataFail, so the view receives the same callbacks for profile and child edits. Only
 * addChildData tells apart more than success and failure.
 */
package com.renvavan.ylmom.presenter.impl.me;

import com.renvavan.ylmom.bean.CommonBean;
import com.renvavan.ylmom.bean.me.MeSendHeadImageBean;
import com.renvavan.ylmom.contract.me.MeChageDataPresenter;
import com.renvavan.ylmom.http.service.MeService;
import com.renvavan.ylmom.http.utils.Callback;
import com.renvavan.ylmom.presenter.BasePresenter;
import com.renvavan.ylmom.utils.LogUtil;

import java.util.Map;

import okhttp3.MultipartBody;

public class MeChangeDataPresenterImpl extends BasePresenter<MeChageDataPresenter.View> implements MeChageDataPresenter.Presenter {
    private MeService meService;

    public MeChangeDataPresenterImpl() {
        meService = setRetrofitService(MeService.class);
    }

    /**
     * Sends the image as a multipart part through sendHandImage. The reply is logged before the
     * status check, whatever its outcome, and on success the full bean goes to the view.
     */
    @Override
    public void sendHeadImage(MultipartBody.Part file) {
        invoke(meService.sendHandImage(file), new Callback<MeSendHeadImageBean>() {
            @Override
            public void onResponse(MeSendHeadImageBean data) {
                LogUtil.i("sendHeadImage+++++" + data.toString());
                if (data.getStatus().equals("Y")) {
                    mView.loadingSuccessForData(data);
                } else {
                    mView.sendImageHandFaid(data.getMessage());
                }
            }
        });
    }

    @Override
    public void setMeData(Map<String, String> map) {
        invoke(meService.setMeData(map), new Callback<CommonBean>() {
            @Override
            public void onResponse(CommonBean data) {
                LogUtil.i("==========" + data.toString());
                if (data.getStatus().equals("Y")) {
                    mView.changeDataSuccess();
                } else {
                    mView.changeDataFail(data.getMessage());
                }
            }
        });
    }

    @Override
    public void addChildData(Map<String, String> map) {
        invoke(meService.addChildData(map), new Callback<CommonBean>() {
            @Override
            public void onResponse(CommonBean data) {
                LogUtil.i("==========" + data.toString());
                if (data.getStatus().equals("Y")) {
                    mView.changeDataSuccess();
                } else if (data.getStatus().equals("F")) {
                    mView.verifyChildNum();
                } else if (data.getStatus().equals("E")) {
                    mView.verifyChildNumFail();
                } else {
                    mView.changeDataFail(data.getMessage());
                }
            }
        });
    }

    /**
     * Deletes by child id alone and reports through its own success and failure callbacks rather
     * than the shared changeData ones.
     */
    @Override
    public void deleteChildData(String cid) {
        invoke(meService.deleteChildData(cid), new Callback<CommonBean>() {
            @Override
            public void onResponse(CommonBean data) {
                if (data.getStatus().equals("Y")) {
                    mView.deleteChildDataSuccess();
                } else {
                    mView.deleteChildDataFail(data.getMessage());
                }
            }
        });
    }

    /**
     * Uses the editChild service call and reuses the shared change callbacks, so the view handles
     * an edit the same way as an add that returned "Y".
     */
    @Override
    public void editChildData(Map<String, String> map) {
        invoke(meService.editChild(map), new Callback<CommonBean>() {
            @Override
            public void onResponse(CommonBean data) {
                if (data.getStatus().equals("Y")) {
                    mView.changeDataSuccess();
                } else {
                    mView.changeDataFail(data.getMessage());
                }
            }
        });
    }

}
