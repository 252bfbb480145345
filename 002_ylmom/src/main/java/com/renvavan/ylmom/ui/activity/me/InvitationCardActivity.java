package com.renvavan.ylmom.ui.activity.me;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvavan.ylmom.R;
import com.renvavan.ylmom.ui.activity.base.NoLodingBaseActivity;

import butterknife.BindView;

/**
 * 邀请卡（M17）：其他界面已经跳转到这里；界面内容随M17一起完成，现在只有标题和返回
 */
public class InvitationCardActivity extends NoLodingBaseActivity {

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
        comTitleTv.setText("邀请卡");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
