/*
 * Lets the user pick one of their bank cards for a withdrawal and returns the choice to the
 * calling screen. loadData asks MeMoneyBankCardPresenterImpl for userid's cards with the argument
 * "0". Results come back through loadingSuccessForData, getRefreshSuccess or getLoadMoreSuccess,
 * which fill MeMoneyBankCardListAdapter, or through getBankCardIsEmpty, which shows the empty
 * panel. Tapping a card sends its details back with result code 300 and closes the screen. The
 * title-bar "add" action switches to MeBankCardActivity instead.
 */
package com.renvavan.ylmom.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.adapter.me.MeMoneyBankCardListAdapter;
import com.renvavan.ylmom.bean.me.MeMoneyBankCardBean;
import com.renvavan.ylmom.contract.me.MeMoneyBankCardPresenter;
import com.renvavan.ylmom.presenter.impl.me.MeMoneyBankCardPresenterImpl;
import com.renvavan.ylmom.ui.activity.base.LoadingPagerBaseActivity;

import java.util.List;

/**
 * 提现 我的银行卡列表
 */
public class MeTXBankCardActivity extends LoadingPagerBaseActivity<MeMoneyBankCardPresenterImpl> implements MeMoneyBankCardPresenter.View {
    @BindView(R.id.yl_common_rv)
    RecyclerView ylMeChildRv;
    @BindView(R.id.yl_common_no_data_iv)
    ImageView ylCommonNoDataIv;
    @BindView(R.id.yl_common_no_data_tv)
    TextView ylCommonNoDataTv;
    @BindView(R.id.yl_common_no_data)
    LinearLayout ylCommonNoData;
    private MeMoneyBankCardListAdapter meMoneyAddBankCardAdapter;
    private int refreshPager;
    private int adapterPosition;
    private List<MeMoneyBankCardBean.DataBean> dataBeanLists;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The RecyclerView needs this layout manager before any rows can be laid out.
        ylMeChildRv.setLayoutManager(new LinearLayoutManager(this));
        meMoneyAddBankCardAdapter = new MeMoneyBankCardListAdapter(dataBeanLists, this);
        ylMeChildRv.setAdapter(meMoneyAddBankCardAdapter);
        //选中银行卡后把卡信息返回上一页
        meMoneyAddBankCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // Values are read from the adapter's current data at the tapped position, so they
                // reflect the latest setNewData or addData call.
                intent.putExtra("name", meMoneyAddBankCardAdapter.getData().get(position).getBankname());
                intent.putExtra("peopleName", meMoneyAddBankCardAdapter.getData().get(position).getName());
                intent.putExtra("account", meMoneyAddBankCardAdapter.getData().get(position).getCard());
                // The caller identifies a chosen card by result code 300. The extras are "name"
                // from getBankname, "peopleName" from getName and "account" from getCard.
                setResult(300, intent);
                finish();
            }
        });
    }

    @Override
    public int setFrameLayoutId() {
        return R.id.yl_fl_base_content;
    }

    @Override
    protected void initUI() {
        setCommomTitle("选择银行卡");
        // The shared title bar's right-hand text view is reused as the add button.
        TextView tv = findViewById(R.id.com_title_setting_tv);
        tv.setText("添加");
        tv.setVisibility(View.VISIBLE);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This list is finished when the add screen opens, so there is no list screen left
                // to return to afterwards.
                goToActivity(MeBankCardActivity.class, null);
                finish();
            }
        });

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_common_recycleview;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_loding;
    }

    @Override
    public void deleteBankCardStatusSuccess() {

    }

    @Override
    public void deleteBankCardStatusMsg(String msg) {

    }

    @Override
    public void loadingSuccessForData(List<MeMoneyBankCardBean.DataBean> mData) {
        // An empty result only shows the empty panel and its prompt; the adapter keeps whatever
        // rows it already had.
        if (mData.size() > 0) {
            meMoneyAddBankCardAdapter.setNewData(mData);
            ylCommonNoData.setVisibility(View.GONE);
        } else {
            ylCommonNoData.setVisibility(View.VISIBLE);
            ylCommonNoDataTv.setText("没有银行卡请先添加");
        }
    }

    @Override
    public void getBankCardIsEmpty() {
        // Shows the same empty panel and prompt as a successful load that returned no cards.
        ylCommonNoData.setVisibility(View.VISIBLE);
        ylCommonNoDataTv.setText("没有银行卡请先添加");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the card list with the same request as loadData when a screen started with
        // request code 200 reports result 300.
        if (requestCode == 200 && resultCode == 300) {
            mPresenter.getMeBankCardData(userid, "0");
        }
    }

    @Override
    protected MeMoneyBankCardPresenterImpl setAdapter() {
        return new MeMoneyBankCardPresenterImpl();
    }

    @Override
    protected void loadData() {
        mPresenter.getMeBankCardData(userid, "0");
    }




    @Override
    public void getRefreshSuccess(List<MeMoneyBankCardBean.DataBean> data) {
        // A refresh replaces all rows, while getLoadMoreSuccess below appends to the end.
        meMoneyAddBankCardAdapter.setNewData(data);
    }

    @Override
    public void getLoadMoreSuccess(List<MeMoneyBankCardBean.DataBean> data) {
        meMoneyAddBankCardAdapter.addData(data);
    }

    @Override
    public void finishRefreshHideProgress() {

    }

    @Override
    public void finishLoadMoreHideProgress() {

    }
}
