/*
 * Lists a card's 圈存 records for one month in a pull-to-refresh list, fetching 10 records per page.
 * The first load runs once in onStart using the "jdCardbean" argument. A pull-down, a picked
 * month, or a new card from reSetCardInfo restarts the list at page 1, while a pull-up asks for
 * the next page. postData sends the request through the base fragment; OnHttpTaskComplete merges
 * the rows into passbeanlist, advances pageNo and posts a handler message that either creates or
 * refreshes the adapter. The success, error, no-network and failure paths all end the refresh
 * animation through FinishRefresh.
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
import com.solrolor.etccb_android.adapter.QuanCunRecordAdapter;
import com.solrolor.etccb_android.bean.CardBean;
import com.solrolor.etccb_android.bean.QuancunRecordBean;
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

/**
 * 圈存记录
 */
public class QuanCunRecordFragment extends BaseETCFragment {

    /**
     * Formats today's date as the starting value when the picker opens; initDatePicker has its own
     * local of the same name with a different pattern.
     */
    private SimpleDateFormat sdfym = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private TextView tvDate;
    private TextView tvCount;

    private String requestTime = "";
    private List<QuancunRecordBean.Data.PassInfo> passbeanlist;
    /**
     * The next page to request: reset to 1 on every full reload and raised after a result leaves
     * the list non-empty.
     */
    private int pageNo = 1;
    private String pageSize = "10";
    /**
     * year and month hold the text cut from the "yyyy年MM月" label and are sent as-is in every
     * request.
     */
    private String year = "";
    private String month = "";

    private LinearLayout llNoRecord;
    private LinearLayout llNoNetwork;

    private String HTTP_TRAFFIC_LOG = "1";

    private CardBean cardInfo;
    private PullToRefreshListView lv_pass;
    // 0：下拉刷新，1：上拉加载
    private int loadstate = 0;
    /**
     * Only the first onStart loads data; later starts, such as returning to this page, do not
     * fetch again.
     */
    boolean isLoadData = true;

    private ImageButton ibDateSelect;
    private CustomDatePicker customDatePicker;

    private QuanCunRecordAdapter passPinlistAdapter;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quancun_record,container,false);
        // initialize must run before initDatePicker, because the picker setup writes to tvDate and
        // its callback clears passbeanlist.
        initialize(view);
        initview(view);
        initDatePicker();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isLoadData) {
            isLoadData = false;
            cardInfo = (CardBean) getArguments().getSerializable("jdCardbean");
            // With no card, no request is made; a later reSetCardInfo can still supply one.
            if (cardInfo == null) {
                return;
            }
            setData();
            postData(HTTP_TRAFFIC_LOG, 0);
        }
    }

    public void initialize(View view) {
        tvCount = (TextView) view.findViewById(R.id.tv_count);
        tvDate = (TextView) view.findViewById(R.id.tv_date);

        passbeanlist = new ArrayList<>();
    }

    private void setData(){
        String cardNum = cardInfo.getCardno();
        String carNum = cardInfo.getCarno();
        String cardType = cardNum.substring(4, 6);
    }

    /**
     * A null card is ignored. The old rows are cleared and the adapter is notified before the
     * reload, so the previous card's records disappear at once.
     */
    public void reSetCardInfo(CardBean cardInfo){
        if(cardInfo != null){
            this.cardInfo = cardInfo;
            pageNo = 1;
            passbeanlist.clear();
            if (passPinlistAdapter != null) passPinlistAdapter.notifyDataSetChanged();
            postData(HTTP_TRAFFIC_LOG, 0);
        }
    }
    private void initview(View view){
        llNoRecord = (LinearLayout) view.findViewById(R.id.ll_norecord);
        llNoRecord.setVisibility(View.GONE);

        llNoNetwork = (LinearLayout) view.findViewById(R.id.ll_no_network);
        llNoNetwork.setVisibility(View.GONE);

        lv_pass = (PullToRefreshListView) view.findViewById(R.id.lv_pass);
        // BOTH turns on pull-down refresh and pull-up paging.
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
                if (passPinlistAdapter != null) passPinlistAdapter.notifyDataSetChanged();
                postData(HTTP_TRAFFIC_LOG, 0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // No reset here: pageNo already points one past the last page that loaded rows.
                postData(HTTP_TRAFFIC_LOG, 1);
            }
        });
        ibDateSelect = (ImageButton) view.findViewById(R.id.ib_date_select);
        ibDateSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker always opens on today, not on the month currently shown.
                customDatePicker.show(sdfym.format(new Date()));
            }
        });
    }

    private void initDatePicker() {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        SimpleDateFormat sdfym = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
        String now = sdf.format(new Date());
        String nowym = sdfym.format(new Date());
        tvDate.setText(nowym);
        // Characters 0 to 3 are the year; the month runs from index 5 up to, but not including,
        // the last character 月, so a two-digit month keeps its leading zero.
        year  =nowym.substring(0,4);
        month =nowym.substring(5,nowym.length()-1);
        customDatePicker = new CustomDatePicker(getContext(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // The picked text is cut with the same offsets as the starting label, so it must
                // have the same year-month-suffix shape.
                tvDate.setText(time);
                year  =time.substring(0,4);
                month =time.substring(5,time.length()-1);
                pageNo = 1;
                passbeanlist.clear();
                if (passPinlistAdapter != null) passPinlistAdapter.notifyDataSetChanged();
                postData(HTTP_TRAFFIC_LOG, 0);
            }
        }, "2000-01-01 00:00", now); // 初始化日期格式：yyyy-MM-dd HH:mm
        customDatePicker.showSpecificTime(false); // 不显示时和分
        customDatePicker.showSpecificTimeDd(false);
        customDatePicker.setIsLoop(false); // 不允许循环滚动
    }

    private void postData(String HTTP_TRAFFIC_LOG, int loadstate) {
        // OnHttpTaskComplete reads this field when the reply arrives, so overlapping requests
        // share whichever value was set last.
        this.loadstate = loadstate;

        showLoading();
        llNoRecord.setVisibility(View.GONE);
        // Without a network the placeholder is shown, the refresh ends and no request is sent.
        if (!NetWorkUtil.checkNet(getContext())) {
            dismissLoading();
            llNoNetwork.setVisibility(View.VISIBLE);
            new FinishRefresh().execute();
            return;
        }
        llNoNetwork.setVisibility(View.GONE);
        Map<String, String> map = new HashMap<>();
        map.put("uuid", getUserId());
        map.put("cardid", cardInfo.getCardid());
        map.put("pageNo", pageNo+"");
        map.put("pageSize", pageSize);
        map.put("year", year);
        map.put("month", month);
        Log.v(TAG, "post map参数: " + map.toString());
        // The reply comes back through OnHttpTaskComplete with the PayWS.queryLoadRecord tag, or
        // through OnHttpFailure or OnHttpNetWork.
        doAllUrlRequest(BaseETCWS.getWholeUrl(PayWS.queryLoadRecord), map, PayWS.queryLoadRecord, QuancunRecordBean.class);
    }


    @Override
    public <T> void OnHttpTaskComplete(T result, String taskTag) {
        super.OnHttpTaskComplete(result, taskTag);
        dismissLoading();
        // For any other tag, only the loading indicator is dismissed.
        if (PayWS.queryLoadRecord.equals(taskTag)) {
            QuancunRecordBean bean = (QuancunRecordBean) result;
            if (bean.getStatus().equalsIgnoreCase("ok")) {
                Log.v(TAG, "返回结果: " + result.toString());
                // A full reload swaps in a new list object, so the adapter must be rebuilt on it;
                // the handler message below then carries 0.
                if (loadstate == 0) {
                    passbeanlist = new ArrayList<>();
                }
                // Page 1 is always cleared, even on a pull-up, so a first page is never appended
                // to stale rows.
                if (pageNo == 1) {
                    passbeanlist.clear();
                }
                if (bean.getData() != null) {
                    passbeanlist.addAll(bean.getData().getList());
                    // The merged list is checked, not this page, so the empty placeholder appears
                    // only when nothing at all has loaded.
                    if (passbeanlist.size() == 0) {
                        llNoRecord.setVisibility(View.VISIBLE);
                        tvCount.setText("圈存：¥0");
                    } else {
                        llNoRecord.setVisibility(View.GONE);
                        // Example: page 1 returns 10 rows, so pageNo becomes 2; an empty page 2
                        // still leaves 10 rows, so pageNo moves on to 3.
                        pageNo++;
                        // An empty later page keeps the earlier total instead of overwriting it.
                        if (bean.getData().getList().size() > 0) {
                            tvCount.setText("圈存：¥" + bean.getData().getSum_money());
                        }

                    }


                }

                // what = loadstate, or 0 while no adapter exists. 0 creates and sets the adapter;
                // 1 only notifies the existing one.
                handler.sendEmptyMessage(passPinlistAdapter == null ? 0 : loadstate);
                new FinishRefresh().execute();
            } else {
                // On a non-ok status the server message is shown and the list stays as it was.
                showToast(bean.getMsg());
                new FinishRefresh().execute();
            }
        }
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The adapter wraps whatever list object passbeanlist refers to at this
                    // moment.
                    passPinlistAdapter = new QuanCunRecordAdapter(getContext(),passbeanlist);
                    lv_pass.setAdapter(passPinlistAdapter);
                    break;
                case 1:
                    // Needs an adapter from an earlier case 0; the sender picks 0 while there is
                    // none.
                    passPinlistAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    @Override
    public void OnHttpFailure(String taskTag, String msg) {
        super.OnHttpFailure(taskTag, msg);
        Log.e(TAG, msg);
        dismissLoading();

        // The list and placeholders are left as they were; only the refresh and loading state end.
        new FinishRefresh().execute();
        showToast("网络请求失败");
    }

    @Override
    public void OnHttpNetWork(String taskTag) {
        super.OnHttpNetWork(taskTag);
        dismissLoading();

        new FinishRefresh().execute();
        showToast("网络异常");
    }

    @Override
    protected void initData() {

    }
    /**
     * Does no work in the background, so onRefreshComplete runs later on the UI thread in
     * onPostExecute rather than inside the caller.
     */
    private class FinishRefresh extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... arg0) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            lv_pass.onRefreshComplete();
            super.onPostExecute(result);
        }
    }
}
