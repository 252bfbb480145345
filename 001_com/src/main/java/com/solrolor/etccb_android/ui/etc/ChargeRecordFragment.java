/*
 * Shows one card's charge records for a chosen month in a pull-to-refresh list, paged ten at a
 * time from the PayWS.queryChargeRecord service. Every load goes through postData, which stores in
 * loadstate whether the request is a fresh load or an append. The reply in OnHttpTaskComplete
 * fills passbeanlist, advances pageNo and posts loadstate to the handler, which either builds a
 * new adapter or refreshes the existing one. Pull-down, a newly picked month and reSetCardInfo all
 * reset to page 1 first, while pull-up only appends when the last reply's HasNextPage was "1". The
 * card comes from the "jdCardbean" argument, so cardInfo must be set before any request.
 */
package com.solrolor.etccb_android.ui.etc;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.adapter.ChargeRecordAdapter;
import com.solrolor.etccb_android.bean.CardBean;
import com.solrolor.etccb_android.bean.ChargeRecordBean;
import com.solrolor.etccb_android.utils.NetWorkUtil;
import com.solrolor.etccb_android.webservice.BaseETCWS;
import com.solrolor.etccb_android.webservice.PayWS;
import com.solrolor.etccb_android.widget.timepicker.CustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ChargeRecordFragment extends BaseETCFragment{

    private TextView tvCount;
    private PullToRefreshListView lv_pass;
    private LinearLayout llNoRecord;
    private LinearLayout llNoNetwork;
    private ChargeRecordAdapter passPinlistAdapter;
    private List<ChargeRecordBean.Data.ChargeInfo> passbeanlist;
    private TextView tvDate;
    private ImageButton ibDateSelect;
    private SimpleDateFormat sdfym = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private String requestTime = "";
    /**
     * Next page to request, starting at 1; OnHttpTaskComplete advances it only after a non-empty
     * page whose HasNextPage is "1", so a pull-up asks for the following page.
     */
    private int pageNo = 1;
    private String pageSize = "10";
    /**
     * Holds the last reply's HasNextPage value; only "1" lets a pull-up request another page.
     */
    private String HasNextPage;
    private CardBean cardInfo;
    private CustomDatePicker customDatePicker;
    private String year = "";
    private String month = "";
    private String HTTP_TRAFFIC_LOG = "1";
    /**
     * 0 marks a fresh load that replaces the list and adapter, and 1 marks an append that only
     * notifies the adapter; the value is also sent as the handler's message code.
     */
    private int loadstate = 0;
    /**
     * Limits the automatic first load to the first onStart, so returning to the fragment does not
     * reload and reset the list.
     */
    boolean isLoadData = true;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_quancun_record, container, false);
        initialize(rootView);
        initview(rootView);
        initDatePicker();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isLoadData){
            isLoadData = false;
            cardInfo = (CardBean) this.getArguments().getSerializable("jdCardbean");
            if (cardInfo != null){
                setData();
                //获取账单明细列表
                postData(HTTP_TRAFFIC_LOG, 0);
            }
        }
    }

    public void initialize(View rootView) {
        tvCount=(TextView) rootView.findViewById(R.id.tv_count);
        tvDate = (TextView) rootView.findViewById(R.id.tv_date);
        passbeanlist = new ArrayList<>();
    }

    private  void setData(){
        String carnoA = cardInfo.getCardno();
        String carnoB = cardInfo.getCarno();
        carnoA.substring(4, 6);
    }

    /**
     * Switches to another card from outside the fragment and reloads its records from page 1; a
     * null card is ignored and the current list stays.
     */
    public void reSetCardInfo(CardBean cardBean){
        if (cardBean != null){
            this.cardInfo = cardBean;
            pageNo = 1;
            passbeanlist.clear();
            postData(HTTP_TRAFFIC_LOG, 0);
        }
    }

    private void initview(View rootView) {
        llNoRecord = (LinearLayout) rootView.findViewById(R.id.ll_norecord);
        llNoRecord.setVisibility(View.GONE);
        llNoNetwork = (LinearLayout) rootView.findViewById(R.id.ll_no_network);
        llNoNetwork.setVisibility(View.GONE);
        lv_pass = (PullToRefreshListView) rootView.findViewById(R.id.lv_pass);
        lv_pass.setMode(PullToRefreshBase.Mode.BOTH);
        lv_pass.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        lv_pass.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");
        lv_pass.getLoadingLayoutProxy(true, false).setReleaseLabel("放开以刷新...");
        lv_pass.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        lv_pass.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        lv_pass.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载...");
        lv_pass.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = 1;
                passbeanlist.clear();
                postData(HTTP_TRAFFIC_LOG, 0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if ("1".equals(HasNextPage)){ //有更多数据
                    postData(HTTP_TRAFFIC_LOG, 1);
                }else {
                    showToast("没有更多数据了");
                    new FinishRefresh().execute();
                }
            }
        });

        ibDateSelect = (ImageButton) rootView.findViewById(R.id.ib_date_select);
        ibDateSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker preset to today in yyyy-MM-dd, using the field sdfym, which the
                // local of the same name in initDatePicker does not change.
                customDatePicker.show(sdfym.format(new Date()));
            }
        });
    }

    /**
     * 初始化时间显示
     */
    private void initDatePicker(){
        SimpleDateFormat sdfymdhm = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // This local shadows the field, giving a year-month text of the form YYYY年MM月 that is both
        // displayed and parsed below.
        SimpleDateFormat sdfym = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
        String now = sdfymdhm.format(new Date());
        String nowym = sdfym.format(new Date());
        tvDate.setText(nowym);

        // With a four-digit year, the month is the two characters between 年 at index 4 and the
        // final 月, e.g. substring(5, 7) on the eight-character text.
        year = nowym.substring(0,4);
        month = nowym.substring(5, nowym.length() - 1);
        customDatePicker = new CustomDatePicker(getContext(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                tvDate.setText(time);
                // Parses the picked text at the same positions as the initial text, so it relies
                // on the same four-digit year, one separator character and one trailing character.
                year = time.substring(0,4);
                month = time.substring(5, time.length() - 1);
                pageNo = 1;
                passbeanlist.clear();
                postData(HTTP_TRAFFIC_LOG, 0);
            }
        }, "2000-01-01 00:00", now); // 日期格式：yyyy-MM-dd HH:mm
        customDatePicker.showSpecificTime(false); // 不显示时和分
        customDatePicker.showSpecificTimeDd(false);
        customDatePicker.setIsLoop(false); // 不允许循环滚动
    }
    /**
     * Runs on the main thread. Message 0 wraps passbeanlist in a new adapter, which is needed
     * because a fresh load may have replaced the list object; message 1 only notifies the adapter
     * built by an earlier fresh load. Returning false also lets the Handler's own handleMessage
     * run.
     */
    private  Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    passPinlistAdapter = new ChargeRecordAdapter(getContext(),passbeanlist);
                    lv_pass.setAdapter(passPinlistAdapter);
                    break;
                case 1:
                    passPinlistAdapter.notifyDataSetChanged();
                    break;
            }
            return false;
        }
    });



    private void postData(String tag_request, int tag_loadstate) {
        this.loadstate = tag_loadstate;
        showLoading();
        llNoRecord.setVisibility(View.GONE);
        boolean isNetConnected = NetWorkUtil.checkNet(getContext());
        // Without a network the request is skipped: the no-network view is shown and the refresh
        // animation is ended so the list can be pulled again.
        if (!isNetConnected) {
            dismissLoading();
            llNoNetwork.setVisibility(View.VISIBLE);
            new FinishRefresh().execute();
            return;
        } else {
            llNoNetwork.setVisibility(View.GONE);
        }
        Map<String,String> map = new HashMap<>();
        map.put("uuid", getUserId());
        map.put("cardid", cardInfo.getCardid());
        map.put("pageindex", pageNo+"");
        map.put("pagesize", pageSize);
        // The month parameter joins the parsed year and month with a dash, so year "YYYY" and
        // month "MM" give "YYYY-MM".
        map.put("month", year+"-"+month);
        Log.v(TAG, "post map参数: " + map.toString());
        // PayWS.queryChargeRecord is passed as the request id, the value OnHttpTaskComplete
        // compares requestid against to pick out this reply.
        doAllUrlRequest(BaseETCWS.getWholeUrl(PayWS.queryChargeRecord), map, PayWS.queryChargeRecord, ChargeRecordBean.class);

    }

    @Override
    public <T> void OnHttpTaskComplete(T response, String requestid) {
        super.OnHttpTaskComplete(response, requestid);
        dismissLoading();
        if (PayWS.queryChargeRecord.equals(requestid)) {
            ChargeRecordBean result = (ChargeRecordBean) response;
            if (result.getStatus().equalsIgnoreCase("ok")) {
                Log.v(TAG, "返回结果: " + response.toString());
                // A fresh load gets a new list object, which the handler's message 0 then wraps in
                // a new adapter; pageNo 1 clears whatever list is current.
                if (loadstate == 0){
                    passbeanlist = new ArrayList<>();
                }
                if(pageNo == 1){
                    passbeanlist.clear();
                }
                if (result.getData() != null){
                    HasNextPage = result.getData().getHasNextPage();
                    List<ChargeRecordBean.Data.ChargeInfo> charges = result.getData().getCharges();
                    passbeanlist.addAll(charges);
                    // An empty result shows the no-record view. pageNo advances only for non-empty
                    // results that report more pages, e.g. a page of 10 with HasNextPage "1" moves
                    // pageNo from 1 to 2.
                    if (passbeanlist.size() == 0) { //没有数据
                        llNoRecord.setVisibility(View.VISIBLE);
                    } else {
                        llNoRecord.setVisibility(View.GONE);
                        if ("1".equals(HasNextPage)){
                            pageNo++;
                        }
                    }
                }

                // Sent after the list is filled so the adapter update sees the new rows; it is
                // also sent when getData returned null.
                handler.sendEmptyMessage(loadstate);
                new FinishRefresh().execute();
            }else {
                showToast(result.getMsg());
                new FinishRefresh().execute();
            }
        }
    }

    @Override
    public void OnHttpFailure(String requestid, String tag_log) {
        super.OnHttpFailure(requestid, tag_log);
        Log.e(TAG, tag_log);
        dismissLoading();
        new FinishRefresh().execute();
        showToast("网络请求失败");
    }

    @Override
    public void OnHttpNetWork(String requestid) {
        super.OnHttpNetWork(requestid);
        dismissLoading();
        new FinishRefresh().execute();
        showToast("网络异常");
    }

    @Override
    protected void initData() {

    }

    /**
     * Has no background work; onPostExecute runs onRefreshComplete on the main thread after the
     * calling method has returned, rather than inside the refresh listener or HTTP callback.
     */
    private class FinishRefresh extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            lv_pass.onRefreshComplete();
        }
    }
}
