/*
 * Shows the installed app version and checks the server for an update. initTitle reads the version
 * name from PackageManager. A tap on the check button asks the presenter for update data and shows
 * a progress dialog. Success hands the data to UpdateManager, which shows a notice dialog, and
 * failure only dismisses the progress dialog.
 */
package com.renvavan.ylmom.ui.activity.me;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.me.MeUpdateBean;
import com.renvavan.ylmom.contract.me.MeSetUpdatePresenter;
import com.renvavan.ylmom.presenter.impl.me.MeSetUpdatePresenterImpl;
import com.renvavan.ylmom.ui.UpdateManager;
import com.renvavan.ylmom.ui.activity.base.LoadingBaseActivity;
import com.renvavan.ylmom.utils.LogUtil;
import com.renvavan.ylmom.view.CustomProgressDialog;

// 设置中检查更新
public class MeSetUpDataActivity extends LoadingBaseActivity<MeSetUpdatePresenterImpl>
        implements MeSetUpdatePresenter.View {
    @BindView(R.id.com_title_back)
    RelativeLayout comTitleBack;
    @BindView(R.id.com_title_tv)
    TextView comTitleTv;
    @BindView(R.id.com_title_setting_tv)
    TextView comTitleSettingTv;
    @BindView(R.id.com_title_setting_iv)
    ImageView comTitleSettingIv;
    @BindView(R.id.yl_me_set_update_version)
    TextView ylMeSetUpdateVersion;
    @BindView(R.id.yl_me_set_update_check)
    TextView ylMeSetUpdateCheck;

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initTitle() {
        titleSetBackClickListener(comTitleBack);
        comTitleTv.setText("软件更新");
        // A version name of 1.2.0 shows as V1.2.0; when no name can be read, only "V" is shown.
        String version = "V" + getAppVersionName(this);
        ylMeSetUpdateVersion.setText(version);
    }

    /**
     * Returns an empty string when the name is null or empty, or when any exception is thrown; the
     * exception is only logged.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            LogUtil.e("Exception" + e);
        }
        return versionName;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected MeSetUpdatePresenterImpl setPresenter() {
        return new MeSetUpdatePresenterImpl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_set_up_data;
    }


    @OnClick(R.id.yl_me_set_update_check)
    public void onViewClicked() {
        // The request is sent before the dialog is shown; both callbacks below dismiss it.
        mPresenter.getUpdateVersion();
        CustomProgressDialog.showDialog(MeSetUpDataActivity.this);
    }

    @Override
    public void loadingSuccessForData(MeUpdateBean mData) {
        CustomProgressDialog.dismissDialog();
        LogUtil.i(mData.toString());
        UpdateManager mUpdateManager = new UpdateManager(this, mData.getData());
        // This method shows the notice dialog for every successful response, without comparing
        // versions itself.
        mUpdateManager.showNoticeDialog("发现新版本", false);
    }

    @Override
    public void getUpdateVersionFail(String msg) {
        // The failure message is ignored; only the progress dialog is closed.
        CustomProgressDialog.dismissDialog();
    }
}
