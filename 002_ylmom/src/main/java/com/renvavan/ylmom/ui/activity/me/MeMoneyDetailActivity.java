/*
 * Shows the user's bill records as a pull-to-refresh, load-more list with an optional year-month
 * filter. loadData, pull-to-refresh and a new filter pick all request offset 0, the latter two
 * also resetting refreshPager to 1; load-more sends refreshPager as the offset. The presenter
 * answers through the View callbacks, which replace rows, append rows and advance the page, show
 * the empty view, toast an error or stop the spinners. After the user picks a year and month from
 * the title-bar popup, getSelect holds them and every later refresh and load-more carries them as
 * the date. Tapping a row opens MeMoneyDetailBillActivity with that row's fields in a Bundle.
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
import com.renvavan.ylmom.adapter.me.MeMoneyDetailAdapter;
import com.renvavan.ylmom.bean.me.MeMoneyDetailBean;
import com.renvavan.ylmom.contract.me.MeMoneyDetailPresenter;
import com.renvavan.ylmom.presenter.impl.me.MeMoneyDetailPresenterImpl;
import com.renvavan.ylmom.ui.activity.base.LoadingPagerBaseActivity;
import com.renvavan.ylmom.utils.LogUtil;
import com.renvavan.ylmom.view.SelectPopManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 账单
 */

public class MeMoneyDetailActivity extends LoadingPagerBaseActivity<MeMoneyDetailPresenterImpl>
        implements MeMoneyDetailPresenter.View{
    /**
     * Null until the user picks in the popup; afterwards it holds the year at index 0 and the
     * month at index 1.
     */
    List<String> getSelect;
    @BindView(R.id.yl_common_no_data_iv)
    ImageView ylCommonNoDataIv;
    @BindView(R.id.yl_common_no_data_tv)
    TextView ylCommonNoDataTv;
    @BindView(R.id.yl_common_no_data)
    LinearLayout ylCommonNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.yl_common_refresh_rv)
    RecyclerView ylCommonRv;
    private List<MeMoneyDetailBean.DataBean> data;
    private MeMoneyDetailAdapter moneyDetailAdapter;
    /**
     * Offset 0 is the first page, so after loadData, a refresh or a new filter the next load-more
     * sends 1; each successful load-more adds one, so the following request sends 2, and so on.
     */
    private int  refreshPager =1;//上拉加载页数
    @Override
    protected MeMoneyDetailPresenterImpl setAdapter() {
        return new MeMoneyDetailPresenterImpl();
    }

    @Override
    protected void loadData() {
        // The initial fetch always starts at offset 0 and carries no date filter.
        Map<String, String> map = new HashMap<>();
        map.put("userid", userid);
        map.put("offset", "0");
        mPresenter.getMeMoneyDetail(map);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_common_refrsh_recycleview;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ylCommonRv.setLayoutManager(new LinearLayoutManager(this));
        moneyDetailAdapter = new MeMoneyDetailAdapter(data);
        ylCommonRv.setAdapter(moneyDetailAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Resets paging so the next load-more asks for page 1 again.
                refreshPager=1;
                Map<String,String> map=new HashMap<>();
                map.put("userid",userid);
                map.put("offset","0");
                if(getSelect!=null){
                    // The date is the year, a hyphen and the two-digit month taken from the popup
                    // lists.
                    map.put("date",getSelect.get(0)+"-"+getSelect.get(1));
                }
                mPresenter.getMeMoneyDetail(map);

            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                // A page number of 0 would repeat the first page already shown, so it is raised to
                // 1.
                if(refreshPager==0){
                    refreshPager=1;
                }
                Map<String,String> map=new HashMap<>();
                map.put("userid",userid);
                map.put("offset",""+refreshPager);
                if(getSelect!=null){
                    map.put("date",getSelect.get(0)+"-"+getSelect.get(1));
                }

                mPresenter.getMeMoneyDetail(map);

            }
        });
        moneyDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row from the adapter's current list, which holds the rows from
                // setNewData plus any appended by addData.
                MeMoneyDetailBean.DataBean itemData = moneyDetailAdapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("orderNum",itemData.getOrderNum());
                bundle.putString("way",itemData.getWay());
                bundle.putString("time",itemData.getTime());
                bundle.putString("money",itemData.getMoney());
                bundle.putString("type",itemData.getType());
                bundle.putString("remark",itemData.getRemark());
                goToActivity(MeMoneyDetailBillActivity.class,bundle);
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

        Calendar c = Calendar.getInstance();

        int mYear = c.get(Calendar.YEAR);// 获取当前年份
        // Calendar.MONTH counts from 0, so one is added to give 1 to 12.
        int mMonth = c.get(Calendar.MONTH) + 1;// 获取当前月份


        final List<String> yearStrings = new ArrayList<>();
        // The year picker runs from 2018, the first entry, up to the current year.
        for(int y=2018;y<=mYear;y++){
            yearStrings.add(""+y);
        }


        final List<String> monthStrings = new ArrayList<>();
        // Month entries run from 01 up to the current month only; values below 10 get a leading
        // zero so each is two digits, e.g. 3 becomes 03.
        for(int i=1;i<mMonth+1;i++){
            if(i<10){
                monthStrings.add("0"+i);
            }else {
                monthStrings.add(""+i);
            }
        }

        // Labels for the popup's two columns, year first and month second, matching the order of
        // the two lists.
        String[] units = {"年","月"};
        final SelectPopManager selectPopManager = new SelectPopManager(this);
        // The title-bar icon and text are looked up here rather than bound; the icon is made
        // visible and opens the year-month picker.
        ImageView comTitleSettingIv = findViewById(R.id.com_title_setting_iv);
        TextView comTitleSettingTv = findViewById(R.id.com_title_setting_tv);
        comTitleSettingIv.setImageResource(R.drawable.yl_me_bill_detail_data);
        comTitleSettingIv.setVisibility(View.VISIBLE);
        comTitleSettingIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built from the lists made in initUI, so its range stays fixed while
                // the activity lives.
                selectPopManager.initSelectTwoPop(yearStrings,monthStrings,units);
            }
        });
        selectPopManager.setOnSelectedListener(new SelectPopManager.OnSelectedListener() {
            @Override
            public void OnSelected(List<String> list) {
                // Stores the pick and restarts at offset 0 with the new date, so both the list and
                // the page counter start over for that month.
                getSelect = list;
                refreshPager=1;
                Map<String,String> map=new HashMap<>();
                map.put("userid",userid);
                map.put("offset","0");
                if(getSelect!=null){
                    LogUtil.i(getSelect.get(0)+"-"+getSelect.get(1));
                    map.put("date",getSelect.get(0)+"-"+getSelect.get(1));
                }
                mPresenter.getMeMoneyDetail(map);
            }
        });



    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_loding;
    }

    @Override
    public void loadingSuccessForData(List<MeMoneyDetailBean.DataBean> mData) {
        // Replaces every row with the result, which is how offset 0 answers are shown, and hides
        // the empty-state view.
        moneyDetailAdapter.setNewData(mData);
        ylCommonNoData.setVisibility(View.GONE);
    }
    @Override
    public void getMeMoneyDetailFail(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void getMeMoneyDetailIsEmpty() {
        // Shows the empty-state view; rows already in the adapter stay as they are.
        ylCommonNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void getMeMoneyDetailLoadMoreSuccess(List<MeMoneyDetailBean.DataBean> dataBeans) {
        // Appends the page and only then advances the counter, so the counter moves only on
        // success and a failed load-more retries the same page.
        moneyDetailAdapter.addData(dataBeans);
        refreshPager++;
    }

    @Override
    public void finishRefreshHideProgress() {
        // Stops the pull-to-refresh indicator; the load-more indicator is stopped in the next
        // method.
        refreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMoreHideProgress() {
        refreshLayout.finishLoadmore();
    }
}
