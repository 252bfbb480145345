/*
 * Lists the user's invitation records. initUI reads the record type and the invitation count from
 * the launching intent and shows the count in the title. loadData asks the presenter for records
 * of that type for userid, and the result comes back through loadingSuccessForData. The adapter
 * shows the same list object that loadingSuccessForData refills, so it sees new data without being
 * replaced.
 */
package com.renvavan.ylmom.ui.activity.me;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.adapter.me.MeMyInvitationListAdapter;
import com.renvavan.ylmom.bean.me.MeInvitationRecordInfoBean;
import com.renvavan.ylmom.contract.me.MeInvitationRecordContract;
import com.renvavan.ylmom.presenter.MeInvitationRecordPresenter;
import com.renvavan.ylmom.ui.activity.base.LoadingPagerBaseActivity;
import com.renvavan.ylmom.view.NoBottomDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MeInvitationRecordActivity extends LoadingPagerBaseActivity<MeInvitationRecordPresenter> implements MeInvitationRecordContract.View {

    /**
     * Intent extra keys a caller sets when starting this page: TYPE is passed to the presenter
     * unchanged, and INVITATION_COUNT is shown in the title.
     */
    public static final String TYPE = "type";
    public static final String INVITATION_COUNT = "count";

    @BindView(R.id.smrcv_invitation_record)
    SwipeMenuRecyclerView smrcvInvitationRecord;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Shared with the adapter, so it must only be changed in place; assigning a new list would
     * leave the adapter showing the old one.
     */
    private List<MeInvitationRecordInfoBean.DataBean> myInvitationList;
    private MeMyInvitationListAdapter meMyInvitationListAdapter;

    private String type;

    @Override
    protected MeInvitationRecordPresenter setAdapter() {
        return new MeInvitationRecordPresenter();
    }

    @Override
    protected void loadData() {
        // type is read in initUI; if that has not happened yet, null is sent.
        mPresenter.getRecordInfo(userid, type);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.acitivity_invitation_record;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        myInvitationList = new ArrayList<>();
        smrcvInvitationRecord.setLayoutManager(new LinearLayoutManager(this));
        // 设置Item分隔线。
        NoBottomDividerItemDecoration noBottomDividerItemDecoration = new NoBottomDividerItemDecoration(this, 1);
        noBottomDividerItemDecoration.setDrawable(new ColorDrawable(getResources().getColor(R.color.divider_color)));
        smrcvInvitationRecord.addItemDecoration(noBottomDividerItemDecoration);
        // 创建Adapter。
        meMyInvitationListAdapter = new MeMyInvitationListAdapter(myInvitationList, this);
        smrcvInvitationRecord.setAdapter(meMyInvitationListAdapter);
    }

    @Override
    public int setFrameLayoutId() {
        return R.id.yl_fl_base_content;
    }

    @Override
    protected void initUI() {
        type = getIntent().getStringExtra(TYPE);
        // A missing count defaults to 0, giving the title 邀请成功0个.
        int invitationCount = getIntent().getIntExtra(INVITATION_COUNT, 0);
        setCommomTitle("邀请成功" + invitationCount + "个");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_loding;
    }

    @Override
    public void loadingSuccessForData(List<MeInvitationRecordInfoBean.DataBean> mData) {
        // Replacing rather than appending means each load shows exactly the latest result; an
        // empty result clears the list.
        myInvitationList.clear();
        myInvitationList.addAll(mData);
        meMyInvitationListAdapter.notifyDataSetChanged();
    }
}
