/*
 * Shows the user's cash coupons in a paged, pull-to-refresh list; when the screen is opened for
 * choosing a coupon, it returns the chosen one to the caller as an activity result with code 300.
 * The presenter created in setPresenter does the fetching and calls back into the View methods
 * here. Refresh successes replace the adapter's data and load-more successes append to it. The
 * empty callback shows the no-data panel, and the finish callbacks end the refresh animations.
 * Picking a usable coupon either returns it at once or, when an order id was passed in, first has
 * the presenter check it against that order and returns it from the check's callbacks.
 */
package com.renvavan.ylmom.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.adapter.me.MeSaleCardListAdapter;
import com.renvavan.ylmom.bean.me.MeChackWenZhouBean;
import com.renvavan.ylmom.bean.me.MeSaleCardBean;
import com.renvavan.ylmom.contract.me.MeSaleCardPresenter;
import com.renvavan.ylmom.presenter.impl.me.MeSaleCardPresenterImpl;
import com.renvavan.ylmom.ui.activity.base.LoadingBaseActivity;
import com.renvavan.ylmom.view.CustomProgressDialog;

import java.util.List;

/**
 * 优惠券界面
 */

public class MeSaleCardActivity extends LoadingBaseActivity<MeSaleCardPresenterImpl> implements MeSaleCardPresenter.View {
    @BindView(R.id.com_title_back)
    RelativeLayout comTitleBack;
    @BindView(R.id.com_title_tv)
    TextView comTitleTv;
    @BindView(R.id.com_title_setting_iv)
    ImageView comTitleSettingIv;
    @BindView(R.id.com_title_setting_tv)
    TextView comTitleSettingTv;
    @BindView(R.id.yl_me_sale_care_rv)
    RecyclerView ylMeSaleCareRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.yl_common_no_data_iv)
    ImageView ylCommonNoDataIv;
    @BindView(R.id.yl_common_no_data_tv)
    TextView ylCommonNoDataTv;
    @BindView(R.id.yl_common_no_data)
    LinearLayout ylCommonNoData;
    private MeSaleCardListAdapter meSaleCardListAdapter;
    /**
     * Null when handed to the adapter; the list only receives rows through setNewData and addData.
     */
    private List<MeSaleCardBean.DataBean> beanLists;
    /**
     * Next page to request. It stays 0 until the first refresh success, which sets it to 1, and
     * each load-more success adds one; after a refresh, load-more asks for page 1, then 2, and so
     * on, while pull-to-refresh always asks for page 0.
     */
    private int refreshPager = 0;

    /**
     * 从哪个界面过来
     */
    private String whereFrom;
    /**
     * 处理当前是选中状态
     */
    private int yhjposition = -1;
    /**
     * Order the coupon would be applied to; when non-empty, a selection is checked against it
     * before being returned.
     */
    private String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_sale_card;
    }

    @Override
    protected void initTitle() {
        titleSetBackClickListener(comTitleBack);
        comTitleTv.setText("现金券");
        comTitleSettingTv.setText("暂不使用");
        comTitleSettingTv.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        if (intent != null) {
            // Either extra may be absent, leaving the field null; a null whereFrom simply disables
            // coupon selection below.
            whereFrom = intent.getStringExtra("whereFrom");
            orderId = intent.getStringExtra("orderId");
        } else {
            whereFrom = "noWhere";
        }
        // Returns result code 300 with the id "noId" so the caller can tell that no coupon was
        // chosen.
        comTitleSettingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("yhjId", "noId");
                setResult(300, intent);
                finish();
            }
        });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getSaleCard(userid, "0");

            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Covers load-more firing before any refresh has succeeded: it then asks for page
                // 1 rather than repeating page 0.
                if (refreshPager == 0) {
                    refreshPager = 1;
                }
                mPresenter.getSaleCard(userid, refreshPager + "");


            }
        });

        ylMeSaleCareRv.setLayoutManager(new LinearLayoutManager(this));
        meSaleCardListAdapter = new MeSaleCardListAdapter(beanLists);
        ylMeSaleCareRv.setAdapter(meSaleCardListAdapter);
        meSaleCardListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap is only acted on when the caller passed whereFrom "apply"; from any other
                // entry point, tapping a coupon does nothing.
                if (whereFrom != null && whereFrom.equals("apply")) {

                    // A coupon whose mark is anything other than "2" only produces a short toast.
                    if (meSaleCardListAdapter.getData().get(position).getMark().equals("2")) {
                        //只有mark==2才可用
                        if (!TextUtils.isEmpty(orderId)) {
                            // yhjposition is stored before the asynchronous check so the result
                            // callbacks know which row to return; the dialog is closed through
                            // checkOrderCouponHideProgress.
                            CustomProgressDialog.showDialog(MeSaleCardActivity.this);
                            yhjposition = position;
                            mPresenter.checkOrderCoupon(orderId, meSaleCardListAdapter.getData().get(position).getCid());
                        } else {
                            // With no order id there is nothing to check, so the tapped coupon's
                            // id, name and amount go straight back with result code 300.
                            Intent intent = new Intent();
                            intent.putExtra("yhjId", meSaleCardListAdapter.getData().get(position).getCid());
                            intent.putExtra("yhjName", meSaleCardListAdapter.getData().get(position).getName());
                            intent.putExtra("yhjAmount", meSaleCardListAdapter.getData().get(position).getAmount());
                            setResult(300, intent);
                            finish();
                        }
                    } else {
                        ToastUtils.showShort("该现金劵不可用");
                    }

                }


            }
        });

    }

    @Override
    protected void loadData() {
        // The first load requests the current refreshPager, which is 0 on a fresh start.
        mPresenter.getSaleCard(userid, refreshPager + "");
    }

    @Override
    public void loadingSuccessForData(MeSaleCardBean.DataBean mData) {


    }

    @Override
    public void getRefreshSuccess(List<MeSaleCardBean.DataBean> data) {
        // Page 0 has just replaced the list, so the next load-more requests page 1.
        refreshPager = 1;
        meSaleCardListAdapter.setNewData(data);
        // Hiding the no-data panel here undoes an earlier getSaleCardIsEmpty.
        ylCommonNoData.setVisibility(View.GONE);
    }

    @Override
    public void getLoadMoreSuccess(List<MeSaleCardBean.DataBean> data) {
        // The counter moves only on success, so a failed load-more asks for the same page again
        // next time.
        refreshPager++;
        meSaleCardListAdapter.addData(data);

    }

    @Override
    protected MeSaleCardPresenterImpl setPresenter() {
        return new MeSaleCardPresenterImpl();
    }

    @Override
    public void checkOrderCouponSuccess(MeChackWenZhouBean meChackWenZhouBean) {
        // A flag of "Y" accepts the coupon for the order; any other value shows the returned
        // message and keeps the screen open for another choice.
        if (meChackWenZhouBean.getData().getFlag().equals("Y")) {

            // A value of -1 means no coupon has been tapped, so nothing is returned.
            if (yhjposition != -1) {
                Intent intent = new Intent();
                intent.putExtra("yhjId", meSaleCardListAdapter.getData().get(yhjposition).getCid());
                intent.putExtra("yhjName", meSaleCardListAdapter.getData().get(yhjposition).getName());
                intent.putExtra("yhjAmount", meSaleCardListAdapter.getData().get(yhjposition).getAmount());
                setResult(300, intent);
                finish();
            }


        } else {
            ToastUtils.showShort(meChackWenZhouBean.getData().getMessage());
        }
    }

    @Override
    public void checkOrderCouponFail() {

        // A failed check returns the stored coupon in the same way as an accepted one.
        if (yhjposition != -1) {
            Intent intent = new Intent();
            intent.putExtra("yhjId", meSaleCardListAdapter.getData().get(yhjposition).getCid());
            intent.putExtra("yhjName", meSaleCardListAdapter.getData().get(yhjposition).getName());
            intent.putExtra("yhjAmount", meSaleCardListAdapter.getData().get(yhjposition).getAmount());
            setResult(300, intent);
            finish();
        }
    }

    @Override
    public void checkOrderCouponHideProgress() {
        CustomProgressDialog.dismissDialog();
    }

    @Override
    public void finishRefreshHideProgress() {
        refreshLayout.finishRefresh();

    }

    @Override
    public void finishLoadMoreHideProgress() {
        refreshLayout.finishLoadmore();

    }

    /**
     * Shows the no-data panel whatever the list holds; only getRefreshSuccess hides it again.
     */
    @Override
    public void getSaleCardIsEmpty() {
        ylCommonNoData.setVisibility(View.VISIBLE);
    }
}
