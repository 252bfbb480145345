/*
 * Shows the user's paged list of withdrawal bill records in a pull-to-refresh RecyclerView and
 * opens a detail screen for a tapped record. The first load and each pull-to-refresh ask the
 * presenter for page "0", while load-more asks for the page held in refreshPager. The presenter
 * answers through the View callbacks: a full result replaces the adapter's list and resets
 * refreshPager to 1, a load-more result is appended and advances it, and other callbacks report an
 * empty result, show a failure toast or stop the refresh and load-more spinners. initUI sets the
 * title and prepares a year/month picker.
 */
package com.renvavan.ylmom.ui.activity.me;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.adapter.me.MeMoneyTiXianBillAdapter;
import com.renvavan.ylmom.bean.me.MeTiXinBillBean;
import com.renvavan.ylmom.contract.me.MeMoneyTiXinBillPresenter;
import com.renvavan.ylmom.presenter.impl.me.MeMoneyTiXinBillPresenterImpl;
import com.renvavan.ylmom.ui.activity.base.LoadingPagerBaseActivity;
import com.renvavan.ylmom.view.SelectPopManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MeMoneyTiXinBillActivity extends LoadingPagerBaseActivity<MeMoneyTiXinBillPresenterImpl> implements MeMoneyTiXinBillPresenter.View {
    @BindView(R.id.yl_common_refresh_rv)
    RecyclerView ylCommonRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page number sent on the next load-more. A full reload sets it to 1 and each appended page
     * adds one: after a refresh the first load-more asks for "1", and once that succeeds the next
     * asks for "2".
     */
    private int refreshPager = 1;
    @BindView(R.id.yl_common_no_data_iv)
    ImageView ylCommonNoDataIv;
    @BindView(R.id.yl_common_no_data_tv)
    TextView ylCommonNoDataTv;
    @BindView(R.id.yl_common_no_data)
    LinearLayout ylCommonNoData;
    private MeMoneyTiXianBillAdapter moneyDetailAdapter;
    private List<MeTiXinBillBean.DataBean> data;
    /**
     * Last list chosen in the year/month picker; written by the picker's listener in initUI.
     */
    List<String> getSelect;

    @Override
    protected MeMoneyTiXinBillPresenterImpl setAdapter() {
        return new MeMoneyTiXinBillPresenterImpl();
    }

    @Override
    protected void loadData() {
        // Page "0" is the same request pull-to-refresh makes, so its result arrives through
        // loadingSuccessForData, getMeMoneyTiXinBillIsEmpty or getMeMoneyTiXinBillFail.
        mPresenter.getMoneyTiXinBillData(userid,"0");
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_common_refrsh_recycleview;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ylCommonRv.setLayoutManager(new LinearLayoutManager(this));
        moneyDetailAdapter = new MeMoneyTiXianBillAdapter(data);
        ylCommonRv.setAdapter(moneyDetailAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getMoneyTiXinBillData(userid,"0");
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Keeps load-more from asking for page "0", the page that a full reload uses.
                if (refreshPager == 0) {
                    refreshPager = 1;
                }
                mPresenter.getMoneyTiXinBillData(userid, refreshPager + "");
            }
        });
        moneyDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current list, which includes every appended
                // page.
                MeTiXinBillBean.DataBean adapterData = moneyDetailAdapter.getData().get(position);
                // The record's fields travel to the detail screen as strings under these keys.
                Bundle bundle=new Bundle();
                bundle.putString("type",adapterData.getType());
                bundle.putString("account",adapterData.getAccount());
                bundle.putString("money",adapterData.getMoney());
                bundle.putString("time",adapterData.getTime());
                bundle.putString("money",adapterData.getMoney());
                bundle.putString("auditStatus",adapterData.getAuditStatus());
                bundle.putString("rson",adapterData.getRson());
                goToActivity(MeMoneyTiXianBillDetailActivity.class,bundle);

            }
        });
    }
    
    @Override
    public int setFrameLayoutId() {
        return R.id.yl_fl_base_content;
    }

    @Override
    protected void initUI() {
        setCommomTitle("账单");
        //时间选择器
        Calendar c = Calendar.getInstance();
        c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so one is added. In March MONTH is 2 and mMonth is 3,
        // which gives the month list "01", "02", "03".
        int mMonth = c.get(Calendar.MONTH) + 1;

        List<String> strings = new ArrayList<>();
        strings.add("2018");
        List<String> secondstrings = new ArrayList<>();
        for (int i = 1; i <= mMonth; i++) {
            // Single-digit months are padded so that every entry has two digits, such as "07".
            if (i < 10) {
                secondstrings.add("0" + i);
            } else {
                secondstrings.add("" + i);
            }
        }
        // Unit labels for the picker's two columns, year then month.
        String[] la = {"年", "月"};

        //创建SelectPop对象
        SelectPopManager selectPopManager = new SelectPopManager(this);
        ImageView comTitleSettingIv = findViewById(R.id.com_title_setting_iv);
        TextView view1 = findViewById(R.id.com_title_setting_tv);
        comTitleSettingIv.setImageResource(R.drawable.yl_me_bill_detail_data);
        comTitleSettingIv.setVisibility(View.GONE);
        comTitleSettingIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a two-column picker with the year list and the months up to the current
                // one.
                selectPopManager.initSelectTwoPop(strings, secondstrings, la);
            }
        });
        //设置setOnSelectedListener监听
        selectPopManager.setOnSelectedListener(new SelectPopManager.OnSelectedListener() {
            @Override
            public void OnSelected(List<String> list) {
                getSelect = list;
            }
        });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_loding;
    }

    @Override
    public void getMeMoneyTiXinBillFail(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void getMeMoneyTiXinBillIsEmpty() {
        setState(3);
    }

    @Override
    public void getMeMoneyTiXinBillLoadMoreSuccess(List<MeTiXinBillBean.DataBean> dataBeans) {
        // Appends the page and moves to the next page number, so a success on page 2 makes the
        // following load-more ask for page 3.
        moneyDetailAdapter.addData(dataBeans);
        refreshPager++;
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
    public void loadingSuccessForData(List<MeTiXinBillBean.DataBean> mData) {
         // A full result replaces everything shown, so paging starts again from 1.
         moneyDetailAdapter.setNewData(mData);
         refreshPager = 1;
    }



}
