package com.renvavan.ylmom.ui.activity.home;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.ui.activity.base.NoLodingBaseActivity;

import butterknife.BindView;

/**
 * 优惠卡支付（H31）：其他界面已经跳转到这里；界面内容随H31一起完成，现在只有标题和返回
 */
public class DiscountCardPayActivity extends NoLodingBaseActivity {

    @BindView(R.id.com_title_back)
    RelativeLayout comTitleBack;
    @BindView(R.id.com_title_tv)
    TextView comTitleTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title_only;
    }

    @Override
    protected void initTitle() {
        titleSetBackClickListener(comTitleBack);
        comTitleTv.setText("优惠卡支付");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
