/*
 * Shows the card's top-up records for one selected month in a pull-to-refresh list, ten rows per
 * page. postData builds the request from pageNo and the chosen year and month. OnHttpTaskComplete
 * fills passbeanlist and advances pageNo when a full page arrived, then the handler rebuilds or
 * refreshes the adapter. onStart, pull-down and picking a month all restart at page 1 with load
 * state 0, while pull-up asks for the next page with state 1 only when the last page was full.
 * Every outcome ends with FinishRefresh so the list's refresh indicator closes.
 */
package com.solrolor.etccb_android.ui.etc;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrolor.etccb_android.BaseETCActivity;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.adapter.MyRecordAdapter;
import com.solrolor.etccb_android.bean.CardBean;
import com.solrolor.etccb_android.bean.MyCardRecordBean;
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

public class MyCardRecordActivity extends BaseETCActivity {

    private LinearLayout llNoRecord;
    private String requestTime="";
    private String totalamount;
    private PullToRefreshListView lv_pass;
    private List<MyCardRecordBean.DataBean.ChargesBean> passbeanlist;
    private TextView tvCount;
    private MyRecordAdapter passPinlistAdapter;
    private CardBean cardInfo;
    private int pageNo = 1;
    /**
     * Sent as the page size; the paging checks compare against a literal 10, so both must change
     * together.
     */
    private String pageSize = "10";
    private String year="";
    private String month="";
    private String HTTP_TRAFFIC_LOG="1";
    /**
     * Remembered from the latest postData call so the response handler knows whether to replace or
     * append; with overlapping requests only the last value is kept.
     */
    private int loadstate = 0;
    private Context mContext = this;
    /**
     * Row count after the last successful non-empty response, compared with pageNo to decide
     * whether more pages exist.
     */
    private int size;
    private LinearLayout llNoNetwork;
    private ImageButton ibDateSelect;
    private TextView tvQueryTime;
    private CustomDatePicker customDatePicker;
    /**
     * Formats today's date as the date the picker shows first.
     */
    private SimpleDateFormat sdfym = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_card_record);
        initialize();
        initView();
        initToolBar(toolbar,true,"充值记录");
        initDatePicker();


    }

    public void initialize() {
        tvCount=findViewById(R.id.tv_count);
        tvQueryTime=findViewById(R.id.tvQueryTime);
        passbeanlist = new ArrayList<>();
    }

    private void initView() {
        llNoRecord=findViewById(R.id.ll_norecord);
        llNoRecord.setVisibility(View.GONE);
        toolbar=findViewById(R.id.toolbar);
        llNoNetwork=findViewById(R.id.ll_no_network);
        llNoNetwork.setVisibility(View.GONE);
        //上拉加载更多组件
        lv_pass = (PullToRefreshListView) findViewById(R.id.lv_pass);
        lv_pass.setMode(PullToRefreshBase.Mode.BOTH);
        lv_pass.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        lv_pass.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");
        lv_pass.getLoadingLayoutProxy(true, false).setReleaseLabel("放开以刷新...");
        lv_pass.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        lv_pass.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        lv_pass.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载...");
        lv_pass.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
                // Clearing and notifying before the request empties the visible list at once
                // instead of waiting for the response.
                pageNo = 1;
                passbeanlist.clear();
                if (passPinlistAdapter != null) {
                    passPinlistAdapter.notifyDataSetChanged();
                }
                postData(HTTP_TRAFFIC_LOG,0);


            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {//上拉
                // After a load, pageNo is one past the last full page. For example, 10 rows on
                // page 1 move pageNo to 2, and 10 equals (2 - 1) * 10, so the next page is
                // requested. 7 rows leave pageNo at 1, 7 differs from 0, and the user is told
                // there is no more.
                if (size == (pageNo - 1) * 10) {
                    postData(HTTP_TRAFFIC_LOG,1);
                } else {
                    showToast("没有更多数据了");
                    new FinishRefresh().execute();// 完成下拉刷新时调用对象
                }
            }
        });
        ibDateSelect=findViewById(R.id.ib_date_select);
        //选择查询日期
        ibDateSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDatePicker.show(sdfym.format(new Date()));
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from another screen, reloading the first page of
        // the current month.
        pageNo = 1;
        postData(HTTP_TRAFFIC_LOG,0);
    }

    private void initDatePicker() {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
        String now = sdf.format(new Date());
        String now2 = sdf2.format(new Date());
        tvQueryTime.setText(now2);
        // Text in the yyyy年MM月 form is eight characters long. Indexes 0 to 3 are the year, and the
        // substring from 5 up to the last character skips both unit characters, leaving the
        // two-digit month.
        year= now2.substring(0,4);
        month=now2.substring(5,now2.length()-1);
        customDatePicker = new CustomDatePicker(mContext, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // The picked text is cut with the same offsets as in initDatePicker, so it must
                // have the same year, unit, month, unit shape.
                tvQueryTime.setText(time);
                year= time.substring(0,4);
                month=time.substring(5,time.length()-1);
                pageNo = 1;
                passbeanlist.clear();
                if (passPinlistAdapter != null) {
                    passPinlistAdapter.notifyDataSetChanged();
                }
                postData(HTTP_TRAFFIC_LOG,0);

            }
        }, "2000-01-01 00:00", now); // 初始日期格式请用：yyyy-MM-dd HH:mm，否则不能正常运行
        customDatePicker.showSpecificTime(false); // 不显示时和分
        customDatePicker.showSpecificTimeDd(false);
        customDatePicker.setIsLoop(false); // 不允许循环滚动
    }

    //网络数据请求
    private void postData(String HTTP_TRAFFIC_LOG, int loadstate) {
        this.loadstate = loadstate;
        showLoading();
        llNoRecord.setVisibility(View.GONE);
        // Without a network the request is not sent: the no-network view is shown and the refresh
        // indicator closed, while pageNo and the list stay as they were.
        if (!NetWorkUtil.checkNet(mContext)) {
            dismissLoading();
            llNoNetwork.setVisibility(View.VISIBLE);
            new FinishRefresh().execute();// 完成下拉刷新时调用对象
            return;
        }
        llNoNetwork.setVisibility(View.GONE);
        Map<String, String> map = new HashMap<>();
        map.put("uuid", getUserId_2());
        map.put("pageindex", pageNo + "");
        map.put("pagesize", pageSize);
        // The month is sent as the year, a dash, then the month, using the parts cut from the
        // picker text.
        map.put("month",year+"-"+month);
        Log.v(TAG, "post map参数: " + map.toString());
        doAllUrlRequest(BaseETCWS.getWholeUrl(PayWS.queryChargeCardRecord), map, PayWS.queryChargeCardRecord, MyCardRecordBean.class);

    }

    @Override
    public <T> void OnHttpTaskComplete(T result, String reqtype) {
        super.OnHttpTaskComplete(result, reqtype);
        dismissLoading();
        if (PayWS.queryChargeCardRecord.equals(reqtype)) {
            MyCardRecordBean bean = (MyCardRecordBean) result;
            // A status other than OK leaves the list and pageNo unchanged and only closes the
            // indicator.
            if (bean.getStatus().equalsIgnoreCase("OK")) {
                Log.v(TAG, "返回结果: " + result.toString());

                if (loadstate == 0) {
                    // State 0 replaces the list with a fresh instance, which the handler's case 0
                    // then wraps in a new adapter; the older adapter keeps the old list.
                    passbeanlist = new ArrayList<>();
                }
                // While pageNo is still 1 the list is emptied even on an append, so a first-page
                // response never adds to stale rows.
                if(pageNo == 1) {
                    passbeanlist.clear();
                }
                // A null data object skips the rows, total and paging updates, but the handler
                // message is still sent.
                if (bean.getData() != null) {
                    totalamount=bean.getData().getTotalamount();
                    passbeanlist.addAll(bean.getData().getCharges());
                    // An empty result shows the no-record view and leaves size and pageNo
                    // unchanged.
                    if (passbeanlist.size() == 0) {

                        llNoRecord.setVisibility(View.VISIBLE);
                    } else {

                        llNoRecord.setVisibility(View.GONE);
                        size = passbeanlist.size();
                        // pageNo moves on only when the total equals pageNo * 10, that is when
                        // every page so far was full. For example, 25 rows on page 3 leave pageNo
                        // at 3, so a later pull-up finds 25 differs from 20 and stops.
                        if (size == pageNo * 10) {
                            pageNo++;

                        }

                    }
                }
                // loadstate doubles as the message code: 0 rebuilds the adapter and 1 refreshes
                // it. Case 1 creates the adapter itself if no earlier case 0 has done so.
                handler.sendEmptyMessage(loadstate);
                new FinishRefresh().execute();// 完成下拉刷新时调用对象
            } else {
                new FinishRefresh().execute();// 完成下拉刷新时调用对象
            }
        }

    }

    @Override
    public void OnHttpFailure(String reqtype, String error) {
        super.OnHttpFailure(reqtype, error);
        Log.e(TAG, error);
        dismissLoading();
        // A failure keeps the current rows and pageNo, so a later pull retries the same page.
        new FinishRefresh().execute();// 完成下拉刷新时调用对象
        showToast("网络请求失败");
    }

    @Override
    public void OnHttpNetWork(String reqtype) {
        super.OnHttpNetWork(reqtype);
        dismissLoading();
        new FinishRefresh().execute();// 完成下拉刷新时调用对象
        showToast("网络异常");
    }
    /**
     * Created on the thread that constructs the activity, the main thread, so messages are handled
     * where the list views may be touched.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {

                case 0:
                    passPinlistAdapter = new MyRecordAdapter(mContext, passbeanlist);
                    lv_pass.setAdapter(passPinlistAdapter);
                    break;
                case 1:
                    if (passPinlistAdapter == null) {
                        passPinlistAdapter = new MyRecordAdapter(mContext, passbeanlist);
                        lv_pass.setAdapter(passPinlistAdapter);
                    }
                    passPinlistAdapter.notifyDataSetChanged();
                    break;
            }
            // Returning false lets the Handler also call its own handleMessage, which does nothing
            // here.
            return false;
        }
    });
    /**
     * The background step is empty; the task exists so that onRefreshComplete runs from
     * onPostExecute on the main thread after the current call has returned.
     */
    private class FinishRefresh extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // 通知程序界面更新
            lv_pass.onRefreshComplete();
        }
    }
}
