/*
 * Shows the current user's application status for becoming site staff and lets them start an
 * application. The base LoadingPagerBaseActivity calls loadData, which asks
 * MeSiteApplyStatusPresenterImpl for the status of userid. The presenter answers through the View
 * callbacks. loadingSuccessForData then shows either the "not yet" panel with its apply button or
 * the "already" panel, depending on the returned mark. Tapping the apply button hands over to
 * MeSiteApplyActivity.
 */
package com.renvavan.ylmom.ui.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.me.MeApplyStatusBean;
import com.renvavan.ylmom.contract.me.MeSiteApplyStatusPresenter;
import com.renvavan.ylmom.presenter.impl.me.MeSiteApplyStatusPresenterImpl;
import com.renvavan.ylmom.ui.activity.base.LoadingPagerBaseActivity;
import com.renvavan.ylmom.utils.UIUtils;

public class MeSiteActivity extends LoadingPagerBaseActivity<MeSiteApplyStatusPresenterImpl> implements MeSiteApplyStatusPresenter.View {

    @BindView(R.id.yl_me_set_mom_content)
    TextView ylMeSetMomContent;
    @BindView(R.id.yl_me_apply_logo)
    ImageView ylMeApplyLogo;
    @BindView(R.id.yl_me_set_mom_bt)
    TextView ylMeSetMomBt;
    @BindView(R.id.yl_mom_unalready)
    LinearLayout ylMomUnalready;
    @BindView(R.id.yl_circle_home_car_prove_iv)
    ImageView ylCircleHomeCarProveIv;
    @BindView(R.id.yl_car_ceil_unselect)
    LinearLayout ylCarCeilUnselect;
    @BindView(R.id.yl_ceil_select)
    LinearLayout ylCeilSelect;
    @BindView(R.id.yl_car_prove_ll)
    LinearLayout ylCarProveLl;
    @BindView(R.id.yl_ceil_tv_status)
    TextView ylCeilTvStatus;
    @BindView(R.id.yl_mom_already)
    LinearLayout ylMomAlready;

    /**
     * Supplies the presenter that the base class keeps as mPresenter; loadData relies on it
     * existing.
     */
    @Override
    protected MeSiteApplyStatusPresenterImpl setAdapter() {
        return new MeSiteApplyStatusPresenterImpl();
    }

    @Override
    protected void loadData() {
        mPresenter.siteApplyStatus(userid);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_me_mon;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public int setFrameLayoutId() {
        return R.id.yl_fl_base_content;
    }

    @Override
    protected void initUI() {
        setCommomTitle("成为站点人员");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_loding;
    }


    /**
     * finish() removes this status screen, so backing out of the application form does not return
     * here.
     */
    @OnClick(R.id.yl_me_set_mom_bt)
    public void onViewClicked() {
        goToActivity(MeSiteApplyActivity.class, null);
        finish();
    }

    @Override
    public void siteApplyStatusFail() {

    }

    @Override
    public void loadingSuccessForData(MeApplyStatusBean.DataBean mData) {
        // If the logo fails to load, the error is only logged, so the text and panel visibility
        // below are still applied.
        try {
            ylMeApplyLogo.setBackgroundResource(R.drawable.yl_home_apply_site_750);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ylMeSetMomContent.setText("申请成为站点人员，申请开通站点人员功能");
        //0-未申请
        //1-申请中
        //2-已通过
        if (mData.getMark().equals("0")) {
            ylMomAlready.setVisibility(View.GONE);
            ylMomUnalready.setVisibility(View.VISIBLE);
        } else if (mData.getMark().equals("1")) {
            ylMomAlready.setVisibility(View.GONE);
            ylMomUnalready.setVisibility(View.VISIBLE);
            ylMeSetMomBt.setText("正在审核中");
            ylMeSetMomBt.setBackgroundColor(UIUtils.getColor(R.color.module_text_grey));
            ylMeSetMomBt.setEnabled(false);
        } else if (mData.getMark().equals("2")) {
            // For an approved application ylCarProveLl is hidden, the apply panel is swapped for
            // the approved one and the congratulation text is set.
            ylCarProveLl.setVisibility(View.GONE);
            ylMomAlready.setVisibility(View.VISIBLE);
            ylMomUnalready.setVisibility(View.GONE);
            ylCeilTvStatus.setText("恭喜你，已成为晨星站点人员");
        }

    }
}
