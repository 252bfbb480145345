/*
 * Shows the user's invitation count, reward and rank above a ranking list that can be switched
 * between year, month and last 7 days. The loading base class calls loadData, the presenter
 * answers through loadingSuccessForData, and that method fills the header, filters the list and
 * sizes the RecyclerView. Picking another period stores it in rankType and requests again. The
 * click handlers open the rules page, the share screen, or the invitation record with the current
 * period.
 */
package com.renvavan.ylmom.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.util.DensityUtil;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.adapter.me.MeRecommandRankListAdapter;
import com.renvavan.ylmom.bean.me.InvitationRankBean;
import com.renvavan.ylmom.contract.me.RecommendContract;
import com.renvavan.ylmom.presenter.impl.me.RecommendPresenter;
import com.renvavan.ylmom.ui.activity.base.LoadingPagerBaseActivity;
import com.renvavan.ylmom.view.NoBottomDividerItemDecoration;
import com.renvavan.ylmom.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class RecommendActivity extends LoadingPagerBaseActivity<RecommendPresenter> implements RecommendContract.View {

    /**
     * Period codes sent to the presenter. Each one is chosen by a radio button in
     * onCheckedChanged.
     */
    private static final String RANK_TYPE_7_DAYS = "3";
    private static final String RANK_TYPE_THIS_MONTH = "2";
    private static final String RANK_TYPE_THIS_YEAR = "1";
    @BindView(R.id.tv_invited_count)    TextView mTvInvitedCount;
    @BindView(R.id.tv_reward)           TextView mTvReward;
    @BindView(R.id.tv_rank)             TextView mTvRank;
    @BindView(R.id.tv_tips)             TextView mTvTips;
    @BindView(R.id.rg_rank_condition)   RadioGroup mRgRankCondition;
    @BindView(R.id.rcv_rank_list)       RecyclerView mRcvRankList;
    private List<InvitationRankBean.DataBean.DListBean> mRankList;
    private MeRecommandRankListAdapter rankListAdapter;
    /**排名类型，默认为年排名*/
    private String rankType = "1";
    /**
     * mark is sent unchanged with every request, and nothing in this class changes it.
     */
    private String mark = "2";
    /**
     * Opened in the web view when the rules text is tapped.
     */
    private String ruleUrl = "http://www.app.example/app-api/page.yl?method=subscription&sid=aa62f6b1-1232-45b5-8b86-031ad87baeb0";
    /**
     * Holds the last non-null header data, or null before the first successful load. The record
     * click reads its share count from here.
     */
    private InvitationRankBean.DataBean.MyrankBean myRankData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_loding;
    }

    @Override
    protected RecommendPresenter setAdapter() {
        return new RecommendPresenter();
    }

    @Override
    protected void loadData() {
       // Sends the current rankType, so a reload keeps whichever period was last chosen.
       mPresenter.requestRankData(userid,rankType,mark);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.acitivity_recommend;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter keeps this same list instance, so later loads must clear and refill it in
        // place rather than replace it, or notifyDataSetChanged would show stale rows.
        mRankList = new ArrayList<>();
        mRcvRankList.setLayoutManager(new LinearLayoutManager(this));
        mRcvRankList.addItemDecoration(new NoBottomDividerItemDecoration(this,LinearLayoutManager.VERTICAL));
        rankListAdapter = new MeRecommandRankListAdapter(mRankList,this);
        mRcvRankList.setAdapter(rankListAdapter);
        mRgRankCondition.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An unknown id leaves rankType as it was but still falls through to a new
                // request.
                switch (checkedId) {
                    case R.id.rb_this_year:
                        rankType = RANK_TYPE_THIS_YEAR;
                        break;
                    case R.id.rb_this_month:
                        rankType = RANK_TYPE_THIS_MONTH;
                        break;
                    case R.id.rb_7_days:
                        rankType = RANK_TYPE_7_DAYS;
                        break;
                    default:
                        break;
                }
                mPresenter.requestRankData(userid,rankType,mark);
            }
        });
    }

    @Override
    public int setFrameLayoutId() {
        return R.id.yl_fl_base_content;
    }

    @Override
    protected void initUI() {
        setCommomTitle("推荐");
    }

    @Override
    public void loadingSuccessForData(InvitationRankBean.DataBean mData) {
        // When myrank is null, the header keeps whatever it showed before.
        if (mData.getMyrank() != null) {
            myRankData = mData.getMyrank();
            // Appending "" turns the number into a String, because setText with an int would be
            // read as a string resource id.
            mTvInvitedCount.setText(mData.getMyrank().getSharenum() + "");
            mTvReward.setText(mData.getMyrank().getSharemoney()+"");
            // A user with zero invitations and zero reward gets the placeholder "暂无" instead of a
            // rank.
            if (mData.getMyrank().getSharemoney() == 0 && mData.getMyrank().getSharenum() == 0) {
                mTvRank.setText("暂无");
            } else {
                mTvRank.setText(mData.getMyrank().getRownum());
            }
        }
        // Rebuilds the rows and drops entries whose reward and count are both zero. For example,
        // three entries where one is 0/0 leave two rows.
        mRankList.clear();
        if (mData.getDList() != null && mData.getDList().size() > 0) {
            for (InvitationRankBean.DataBean.DListBean dListBean : mData.getDList()) {
                if (dListBean.getSharemoney() == 0 && dListBean.getSharenum() == 0) {

                } else {
                    mRankList.add(dListBean);
                }
            }
        }
        // With no rows to show, the list is made INVISIBLE (it still takes layout space) and the
        // tip appears instead.
        if (mRankList == null || mRankList.size() == 0 || (mRankList.get(0).getSharemoney() == 0 && mRankList.get(0).getSharenum() == 0)) {
            mRcvRankList.setVisibility(View.INVISIBLE);
            mTvTips.setVisibility(View.VISIBLE);
        } else {
            ViewGroup.LayoutParams layoutParams = mRcvRankList.getLayoutParams();
            // Fixes the height to rows × 61.5 dp so that every row is laid out inside the
            // scrolling parent. For example, 4 rows give 246 dp, converted to pixels.
            layoutParams.height = (int) DensityUtil.dip2px(this, mRankList.size() * 61.5f);
            mRcvRankList.setLayoutParams(layoutParams);
            mRcvRankList.postInvalidate();
            /**关闭recyclerview嵌套滑动*/
            mRcvRankList.setNestedScrollingEnabled(false);
            mRcvRankList.setVisibility(View.VISIBLE);
            mTvTips.setVisibility(View.GONE);
        }
        // Runs after both branches, because the adapter reads the same mRankList that was just
        // refilled.
        rankListAdapter.notifyDataSetChanged();
    }



    @OnClick({R.id.tv_rules, R.id.ib_invite_now, R.id.tv_invitation_record})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_rules:
                WebViewActivity.loadUrl(RecommendActivity.this,ruleUrl,"加载中...");
                break;
            case R.id.ib_invite_now:
                Intent intent = new Intent(this, MeShareActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_invitation_record:
                Intent intent1 = new Intent(this,MeInvitationRecordActivity.class);
                // The record screen gets the current period, plus the share count when header data
                // has loaded; before that, "count" is left out.
                intent1.putExtra("type",rankType);
                if (myRankData != null) {
                    intent1.putExtra("count",myRankData.getSharenum());
                }
                startActivity(intent1);
                break;
            default:
                break;
        }
    }
}
