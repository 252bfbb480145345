/*
 * Shows whether the user has applied to become a shared mom and, once approved, whether their
 * vehicle is verified. loadData asks the presenter for the application status.
 * loadingSuccessForData then picks the not-approved or the approved layout from the mark it
 * receives, and the failure callback falls back to the not-approved layout. The vehicle status
 * comes from locally saved login data, not from the presenter. It is kept in vehiclemark so the
 * click handler can decide what tapping the vehicle row does.
 */
package com.renvavan.ylmom.ui.activity.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.me.MeApplyStatusBean;
import com.renvavan.ylmom.contract.me.MeMomApplyStatusPresenter;
import com.renvavan.ylmom.presenter.impl.me.MeMomApplyStatusPresenterImpl;
import com.renvavan.ylmom.ui.activity.base.LoadingPagerBaseActivity;
import com.renvavan.ylmom.utils.UIUtils;

/**
 * 申请成为共享妈妈
 */
public class MeMomActivity extends LoadingPagerBaseActivity<MeMomApplyStatusPresenterImpl> implements MeMomApplyStatusPresenter.View {
    @BindView(R.id.yl_me_apply_logo)
    ImageView ylMeApplyLogo;
    @BindView(R.id.yl_me_set_mom_content)
    TextView ylMeSetMomContent;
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
    @BindView(R.id.yl_mom_already)
    LinearLayout ylMomAlready;

    /**
     * Null until the first successful load. Empty when the saved data has no such key, since
     * SPUtils.getString returns an empty string then.
     */
    private String vehiclemark;//车辆认证状态

    /**
     * 初始化成功数据
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // A failure to set the logo is only printed, so the rest of the page still shows.
        try {
            ylMeApplyLogo.setBackgroundResource(R.drawable.yl_home_apply_mom_750);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示内容主视图
     */
    @Override
    public int setFrameLayoutId() {
        return R.id.yl_fl_base_content;
    }

    /**
     * 设置标题
     * 视图初始化
     */
    @Override
    protected void initUI() {
        setCommomTitle("成为共享妈妈");
    }

    /**
     * 获取Activity标题的布局
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_loding;
    }

    @OnClick({R.id.yl_me_set_mom_bt, R.id.yl_car_prove_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.yl_me_set_mom_bt:
                // Opens the application form and closes this page right after, so backing out of
                // the form does not return to the status loaded here.
                goToActivity(MeMomApplyActivity.class, null);
                /** 并且结束此 Activity */
                finish();
                break;
            case R.id.yl_car_prove_ll:
                // A null or empty mark (nothing loaded yet, or nothing saved) is treated like "2"
                // and opens vehicle verification; "0" only shows a toast that review is in
                // progress.
                if (TextUtils.isEmpty(vehiclemark) || vehiclemark.equals("2"))
                    goToActivity(MeMomCarApplyActivity.class, null);
                else if (vehiclemark.equals("1")) {

                } else if (vehiclemark.equals("0")) {
                    ToastUtils.showShort("正在审核中");
                }
                break;
        }
    }

    @Override
    protected MeMomApplyStatusPresenterImpl setAdapter() {
        return new MeMomApplyStatusPresenterImpl();
    }

    @Override
    protected void loadData() {
        mPresenter.momApplyStatus(userid);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_me_mon;
    }

    @Override
    public void loadingSuccessForData(MeApplyStatusBean.DataBean mData) {
        // Re-read on each load, so the click handler uses the latest saved vehicle status.
        vehiclemark = SPUtils.getInstance("module_login_data").getString("vehiclemark");

        // With no mark, both layouts are left as they are.
        if (mData.getMark() == null)
            return;

        if (mData.getMark().equals("0")) {//未认证
            ylMomUnalready.setVisibility(LinearLayout.VISIBLE);
            ylMomAlready.setVisibility(LinearLayout.GONE);
        } else if (mData.getMark().equals("1")) {//审核中
            ylMomUnalready.setVisibility(LinearLayout.VISIBLE);
            ylMomAlready.setVisibility(LinearLayout.GONE);
            ylMeSetMomBt.setText("正在审核中");
            ylMeSetMomBt.setEnabled(false);
            // The button is disabled and greyed, so a second application cannot be sent while the
            // first one is under review.
            ylMeSetMomBt.setBackgroundColor(UIUtils.getColor(R.color.module_text_grey));
        } else if (mData.getMark().equals("2")) {//审核通过
            ylMomUnalready.setVisibility(LinearLayout.GONE);
            ylMomAlready.setVisibility(LinearLayout.VISIBLE);
            // For an approved user, vehicle status "0" or "2" shows the unverified row. "1" shows
            // the verified row and disables clicks on the vehicle row. Any other value, including
            // empty, leaves both rows as the layout set them.
            if (vehiclemark.equals("0") || vehiclemark.equals("2")) {
                ylCarCeilUnselect.setVisibility(LinearLayout.VISIBLE);
                ylCeilSelect.setVisibility(LinearLayout.GONE);
                ylCircleHomeCarProveIv.setImageResource(R.drawable.yl_circle_home_car_unselect);
            } else if (vehiclemark.equals("1")) {
                ylCarCeilUnselect.setVisibility(LinearLayout.GONE);
                ylCeilSelect.setVisibility(LinearLayout.VISIBLE);
                ylCircleHomeCarProveIv.setImageResource(R.drawable.yl_circle_home_car_select);
                ylCarProveLl.setEnabled(false);
            }
        }
    }

    @Override
    public void momApplyStatusFail() {
        //错误
        ylMomUnalready.setVisibility(LinearLayout.VISIBLE);
        ylMomAlready.setVisibility(LinearLayout.GONE);
    }
}
