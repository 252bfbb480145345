/*
 * Shows the user's bank cards in a list that supports pull-to-refresh and load-more, and lets a
 * card be deleted after confirming in a dialog. Every fetch goes through the presenter, which
 * answers through the View callbacks: getRefreshSuccess replaces the list, getLoadMoreSuccess
 * appends to it, and getBankCardIsEmpty shows the empty view. The page counter and the tapped row
 * position are kept in fields between a request and its callback. loadData does the first fetch,
 * and later resumes fetch page "0" again so the list reflects a card added on the add screen.
 */
package com.renvavan.ylmom.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.adapter.me.MeMoneyAddBankCardAdapter;
import com.renvavan.ylmom.bean.me.MeMoneyBankCardBean;
import com.renvavan.ylmom.contract.me.MeMoneyBankCardPresenter;
import com.renvavan.ylmom.presenter.impl.me.MeMoneyBankCardPresenterImpl;
import com.renvavan.ylmom.ui.activity.base.LoadingBaseActivity;
import com.renvavan.ylmom.view.CustomWindowDialog;

import java.util.List;

public class MeBankCardActivity extends LoadingBaseActivity<MeMoneyBankCardPresenterImpl> implements MeMoneyBankCardPresenter.View {
    /**
     * The first onResume only clears this flag, so it does not repeat the loadData request; each
     * later resume refetches page "0".
     */
    private boolean isFirstCreate = true;
    @BindView(R.id.yl_me_child_rv)
    RecyclerView ylMeChildRv;

    @BindView(R.id.com_title_back)
    RelativeLayout comTitleBack;
    @BindView(R.id.com_title_setting_iv)
    ImageView comTitleSettingIv;
    @BindView(R.id.com_title_setting_tv)
    TextView comTitleSettingTv;
    @BindView(R.id.com_title_tv)
    TextView comTitleTv;
    @BindView(R.id.yl_common_no_data)
    LinearLayout ylCommonNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MeMoneyAddBankCardAdapter meMoneyAddBankCardAdapter;
    /**
     * Page counter for load-more, reset to 0 by every refresh. After a refresh, the first
     * load-more raises it to 1 and requests "1", and that success makes it 2. The next load-more
     * then requests "2", and its success makes it 3.
     */
    private int refreshPager;
    private List<MeMoneyBankCardBean.DataBean> dataBeanLists;
    @BindView(R.id.yl_common_no_data_iv)
    ImageView ylCommonNoDataIv;
    @BindView(R.id.yl_common_no_data_tv)
    TextView ylCommonNoDataTv;
    /**
     * Row of the last tapped card; deleteBankCardStatusSuccess removes this row, so it must still
     * point at the deleted card when the presenter reports success.
     */
    private int adapterPosition;
    @BindView(R.id.yl_me_child_add)
    Button ylMeChildAdd;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_child;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isFirstCreate) {
            // The presenter is created by the base class, so it is checked before use here.
            if (mPresenter != null) {
                mPresenter.getMeBankCardData(userid, "0");
            }
        }
        isFirstCreate = false;
    }

    @Override
    protected void initTitle() {
        ylMeChildAdd.setText("添加银行卡");
        titleSetBackClickListener(comTitleBack);
        comTitleTv.setText("银行卡");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ylMeChildRv.setLayoutManager(new LinearLayoutManager(this));
        meMoneyAddBankCardAdapter = new MeMoneyAddBankCardAdapter(dataBeanLists, this);
        ylMeChildRv.setAdapter(meMoneyAddBankCardAdapter);
        //  刷新列表
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getMeBankCardData(userid, "0");
            }
        });
        //  加载列表
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Page 0 is the refresh request, so load-more never asks for it.
                if (refreshPager == 0) {
                    refreshPager = 1;
                }
                mPresenter.getMeBankCardData(userid, refreshPager + "");
            }
        });
        meMoneyAddBankCardAdapter.setOnItemClickListener(new MeMoneyAddBankCardAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // Stored before the dialog opens, because the delete callback carries no position.
                adapterPosition = position;
                showDeleteBankCardDialog(position);
            }
        });
    }

    /**
     * 删除银行卡
     */
    private void showDeleteBankCardDialog(int position) {
        // The card string needs at least four characters or substring throws; a card of "12345678"
        // gives "(尾号5678)".
        String card = meMoneyAddBankCardAdapter.getData().get(position).getCard();
        String content = "确定删除：" + meMoneyAddBankCardAdapter.getData().
                get(position).getBankname()
                + "(尾号" + card.substring(card.length() - 4, card.length()) + ")";
        CustomWindowDialog windowDialog = new CustomWindowDialog(this);
        windowDialog.showCustomWindowDialog("删除银行卡", content, false);
        windowDialog.setOnCustomDialogClickListener(new CustomWindowDialog.OnItemClickListener() {
            @Override
            public void onCustomDialogClickListener() {
                //  传递
                mPresenter.deleteMeMoneyBankCard(meMoneyAddBankCardAdapter.getData().get(position).getBcid());
            }
        });
    }


    @OnClick(R.id.yl_me_child_add)
    public void onViewClicked() {
        //  到添加页面
        Intent intent = new Intent(this, MeBankAddCardActivity.class);
        // The list is refreshed by onResume when this screen comes back to the front.
        startActivityForResult(intent, 200);
    }

    @Override
    public void loadingSuccessForData(List<MeMoneyBankCardBean.DataBean> mData) {

    }

    @Override
    public void getRefreshSuccess(List<MeMoneyBankCardBean.DataBean> data) {
        // Resets the counter and replaces the list; the empty view is hidden because data arrived.
        refreshPager = 0;
        meMoneyAddBankCardAdapter.setNewData(data);
        ylCommonNoData.setVisibility(View.GONE);
    }

    @Override
    public void getLoadMoreSuccess(List<MeMoneyBankCardBean.DataBean> data) {
        // Counts the page that was just appended (see the trace on refreshPager).
        refreshPager++;
        meMoneyAddBankCardAdapter.addData(data);
    }

    @Override
    public void finishRefreshHideProgress() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMoreHideProgress() {
        refreshLayout.finishLoadmore();
    }

    @Override
    public void deleteBankCardStatusSuccess() {
        // Removes the row saved in adapterPosition, then shows the empty view if that was the last
        // card.
        meMoneyAddBankCardAdapter.remove(adapterPosition);
        meMoneyAddBankCardAdapter.notifyDataSetChanged();
        if (meMoneyAddBankCardAdapter.getData().size() == 0) {
            ylCommonNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void deleteBankCardStatusMsg(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void getBankCardIsEmpty() {
        // Stays visible until a later refresh returns data.
        ylCommonNoData.setVisibility(View.VISIBLE);
    }

    @Override
    protected void loadData() {
        // First load always starts at page "0".
        mPresenter.getMeBankCardData(userid, "0");
    }

    @Override
    protected MeMoneyBankCardPresenterImpl setPresenter() {
        return new MeMoneyBankCardPresenterImpl();
    }
}
