/*
 * Settings screen whose rows open other screens, web pages or a logout dialog. All rows share one
 * click handler that switches on the view id. Before the payment-password and login-password rows
 * open their screens, the handler reads a username stored in the module_login_data preferences. If
 * that value is empty, those rows instead show a dialog whose confirm leads to
 * LoginDataBundleActivity.
 */
package com.renvavan.ylmom.ui.activity.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.ui.activity.base.NoLodingBaseActivity;
import com.renvavan.ylmom.ui.activity.login.LoginDataBundleActivity;
import com.renvavan.ylmom.ui.activity.login.LoginForgetActivity;
import com.renvavan.ylmom.view.CustomWindowDialog;
import com.renvavan.ylmom.webview.WebViewActivity;

/**
 * 设置界面
 */

public class MeSetActivity extends NoLodingBaseActivity {

    @BindView(R.id.com_title_back)
    RelativeLayout comTitleBack;
    @BindView(R.id.com_title_tv)
    TextView comTitleTv;
    @BindView(R.id.com_title_setting_iv)
    ImageView comTitleSettingIv;
    @BindView(R.id.com_title_setting_tv)
    TextView comTitleSettingTv;
    @BindView(R.id.yl_me_set_name)
    LinearLayout ylMeSetName;
    @BindView(R.id.yl_me_set_play)
    LinearLayout ylMeSetPlay;
    @BindView(R.id.yl_me_set_update)
    LinearLayout ylMeSetUpdate;
    @BindView(R.id.yl_me_set_about)
    LinearLayout ylMeSetAbout;
    @BindView(R.id.yl_me_set_idea)
    LinearLayout ylMeSetIdea;
    @BindView(R.id.yl_me_set_out)
    TextView ylMeSetOut;
    @BindView(R.id.yl_me_set_deal)
    LinearLayout ylMeSetDeal;
    @BindView(R.id.yl_me_set_pwd)
    LinearLayout ylMeSetPwd;

    /**
     * Only the title and back button are set up; initData has nothing to prepare because every row
     * acts on click.
     */
    @Override
    protected void initTitle() {
        titleSetBackClickListener(comTitleBack);
        comTitleTv.setText("设置");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_set;
    }


    /**
     * One handler serves the eight rows bound by id; adding a row needs both its id in this list
     * and a case in the switch.
     */
    @OnClick({R.id.yl_me_set_name, R.id.yl_me_set_play, R.id.yl_me_set_update, R.id.yl_me_set_about, R.id.yl_me_set_idea, R.id.yl_me_set_out, R.id.yl_me_set_deal, R.id.yl_me_set_pwd})
    public void onViewClicked(View view) {
        // Read on every click rather than cached, so a number bound on another screen takes effect
        // as soon as the user returns here.
        String tel = SPUtils.getInstance("module_login_data").getString("username");
        switch (view.getId()) {
            case R.id.yl_me_set_name:
                goToActivity(MeSetNameActivity.class, null);
                break;
            case R.id.yl_me_set_play:
                // An empty or missing username means no phone number is bound, so the
                // payment-password screen is replaced by a prompt whose confirm opens
                // LoginDataBundleActivity.
                if (!TextUtils.isEmpty(tel)) {
                    goToActivity(MeSetPwdZfbActivity.class, null);
                } else {
                    CustomWindowDialog windowDialog = new CustomWindowDialog(this);
                    windowDialog.showCustomWindowDialog("提示", "您的手机号码暂未绑定,请点击前往设置！！！", false);
                    windowDialog.setOnCustomDialogClickListener(new CustomWindowDialog.OnItemClickListener() {
                        @Override
                        public void onCustomDialogClickListener() {
                            goToActivity(LoginDataBundleActivity.class, null);
                        }
                    });
                }

                break;
            case R.id.yl_me_set_update:
                goToActivity(MeSetUpDataActivity.class, null);

                break;
            case R.id.yl_me_set_about:
                // The about and terms rows load fixed web pages through WebViewActivity with a
                // loading caption.
                WebViewActivity.loadUrl(MeSetActivity.this, "http://www.company.example/app-api/about_us.jsp", "加载中。。。");
                break;
            case R.id.yl_me_set_idea:
                goToActivity(MeSetIdeaActivity.class, null);

                break;
            case R.id.yl_me_set_out:
                // The listener is attached before the dialog is shown; confirming calls doLogoOut,
                // which this class inherits.
                CustomWindowDialog windowDialog = new CustomWindowDialog(this);
                windowDialog.setOnCustomDialogClickListener(new CustomWindowDialog.OnItemClickListener() {
                    @Override
                    public void onCustomDialogClickListener() {
                        doLogoOut();
                    }
                });
                windowDialog.showCustomWindowDialog("退出登录", "退出登录将清空所有本地数据", false);
                break;
            case R.id.yl_me_set_deal:
                WebViewActivity.loadUrl(MeSetActivity.this, "http://www.company.example/app-api/clause.jsp", "加载中。。。");
                break;
            case R.id.yl_me_set_pwd:
                // Password setting reuses LoginForgetActivity, passing isCanEable false and a
                // title for this use.
                if (!TextUtils.isEmpty(tel)) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isCanEable", false);
                    bundle.putString("title", "密码设置");
                    goToActivity(LoginForgetActivity.class, bundle);
                } else {
                    // Assigns the windowDialog local declared in the logout case; Java switch
                    // scope makes the name visible here, but it must be assigned again because
                    // that case did not run.
                    windowDialog = new CustomWindowDialog(this);
                    windowDialog.showCustomWindowDialog("提示", "您的手机号码暂未绑定,请点击前往设置！！！", false);
                    windowDialog.setOnCustomDialogClickListener(new CustomWindowDialog.OnItemClickListener() {
                        @Override
                        public void onCustomDialogClickListener() {
                            goToActivity(LoginDataBundleActivity.class, null);
                        }
                    });
                }
                break;
        }
    }
}
