/*
 * Shows the user's wallet balance and links to top-up, withdrawal, a help web page and the bill
 * list. The presenter is asked for the balance by userid in loadData and again on every resume
 * after the first, and replies through loadingSuccessForData, which writes the amount into
 * ylMeMoneyContent. The withdrawal screen receives that displayed text as its "Available" extra.
 */
package com.renvavan.ylmom.ui.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.me.MeMoneyResidueBean;
import com.renvavan.ylmom.contract.me.MeMoneyResiduePresenter;
import com.renvavan.ylmom.presenter.impl.me.MeMoneyPresenterImpl;
import com.renvavan.ylmom.ui.activity.base.LoadingBaseActivity;
import com.renvavan.ylmom.webview.WebViewActivity;

/**
 * 钱包=我的模块
 */

public class MeMoneyActivity extends LoadingBaseActivity<MeMoneyPresenterImpl> implements MeMoneyResiduePresenter.MeMoneyResidueView {
    @BindView(R.id.yl_me_money_cz)
    TextView ylMeMoneyCz;
    @BindView(R.id.com_title_back)
    RelativeLayout comTitleBack;
    @BindView(R.id.com_title_tv)
    TextView comTitleTv;
    @BindView(R.id.com_title_setting_iv)
    ImageView comTitleSettingIv;
    @BindView(R.id.com_title_setting_tv)
    TextView comTitleSettingTv;
    @BindView(R.id.yl_me_money_content)
    TextView ylMeMoneyContent;
    @BindView(R.id.yl_me_money_question)
    TextView ylMeMoneyQuestion;
    @BindView(R.id.yl_me_money_tixin)
    TextView ylMeMoneyTixin;
    /**
     * Tells the first onResume, whose fetch is left to loadData, apart from later ones such as
     * returning from top-up or withdrawal.
     */
    private boolean isFirstResume=true;
    @Override
    protected void onResume() {

        super.onResume();
        if(!isFirstResume){
            // Skips the fetch when no presenter has been set yet.
            if (mPresenter!=null){
                mPresenter.getMeMoneyResidueData(userid);
            }
        }
        // Cleared after the check, so only the very first resume skips the re-fetch.
        isFirstResume=false;
    }

    @Override
    protected void initTitle() {
        titleSetBackClickListener(comTitleBack);
        comTitleTv.setText("钱包");
        comTitleSettingTv.setText("账单");
        comTitleSettingTv.setVisibility(View.VISIBLE);
        // The title-bar text action opens the bill list with no extras.
        comTitleSettingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToActivity(MeMoneyDetailActivity.class,null);
            }
        });
    }

    @Override
    protected void loadData() {
        mPresenter.getMeMoneyResidueData(userid);

    }

    @Override
    protected MeMoneyPresenterImpl setPresenter() {
        return new MeMoneyPresenterImpl();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_money;
    }


    @OnClick({R.id.yl_me_money_cz, R.id.yl_me_money_question, R.id.yl_me_money_tixin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.yl_me_money_cz:
                goToActivity(MeMoneychongzhiActivity.class,null);
                break;
            case R.id.yl_me_money_question:
                // Opens the help page in WebViewActivity with a loading caption.
                WebViewActivity.loadUrl(this,"http://www.app.example/api/help.jsp", "加载中。。。");
                break;
            case R.id.yl_me_money_tixin:
                Bundle bundle = new Bundle();
                // Sends the balance as currently displayed, so it is whatever the text view holds
                // at tap time rather than a newly fetched value.
                bundle.putString("Available",ylMeMoneyContent.getText().toString());
                goToActivity(MeMoneyTiXinActivity.class,bundle);
                break;
        }
    }

    @Override
    public void loadingSuccessForData(MeMoneyResidueBean.DataBean mData) {
        // Prefixing an empty string turns the amount into text, so setText receives characters
        // whatever type getAvailable returns.
        ylMeMoneyContent.setText(""+mData.getAvailable());
    }


}
