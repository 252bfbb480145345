/*
 * A fragment version of the monthly toll-record list, showing the month's total amount instead of
 * a pass count. It reads the card from its arguments on the first onStart and loads page 1. A host
 * can later switch cards with reSetCardInfo, which resets paging and reloads. Pulling down,
 * pulling up and picking a month drive postData the same way as the activity. Replies land in
 * OnHttpTaskComplete, which fills the list and posts loadstate to the Handler. FinishRefresh
 * closes the pull spinner after each handled reply or failure.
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
import com.solrolor.etccb_android.adapter.PassRecordAdapter;
import com.solrolor.etccb_android.bean.CardBean;
import com.solrolor.etccb_android.bean.PassRecordBean;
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
 * 通行记录Fragment
 */
public class PassRecordFragment extends BaseETCFragment {
    /**
     * 卡信息
     */
    private CardBean cardInfo;
    /**
     * 无网络
     */
    private LinearLayout llNoNetwork;
    /**
     * 通行总金额
     */
    private TextView tvCount;
    /**
     * 切换日期
     */
    private ImageButton ibDateSelect;
    /**
     * Only seeds the picker's initial selection in the date button handler; initDatePicker
     * declares a local of the same name with the 年/月 pattern, which hides this field inside that
     * method.
     */
    private SimpleDateFormat sdfym = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private String requestTime = "";
    /**
     * Next 1-based page to request. Reload paths reset it to 1, and a successful reply that leaves
     * the list non-empty advances it.
     */
    private int pageNo = 1;
    private String pageSize = "10";
    private String year = "";
    private String month = "";
    private String HTTP_TRAFFIC_LOG = "1";
    /**
     * 0 for reload and 1 for load-more; postData saves it and the reply handler reads it back and
     * sends it as the Handler message code.
     */
    private int loadstate = 0;
    /**
     * 通行记录刷新列表
     */
    private PullToRefreshListView lv_pass;
    /**
     * 无记录
     */
    private LinearLayout llNoRecord;
    private PassRecordAdapter passPinlistAdapter;
    //头部提示
    private TextView tvDate;
    /**
     * Backing list for the adapter. Load-more appends to it in place, but a reload reply swaps in
     * a new list object, which Handler code 0 then wraps in a new adapter.
     */
    private List<PassRecordBean.Data.PassInfo> passbeanlist;
    private CustomDatePicker customDatePicker;
    /**
     * Guards onStart so the card is read and the first page requested once per fragment instance;
     * later onStart calls do not reload.
     */
    boolean isLoadData = true;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pass_record, container, false);
        initialize(view);
        initview(view);
        initDatePicker();
        return view;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isLoadData) {
            isLoadData = false;
            // Requires arguments from the host. A null card skips the first request, and since the
            // flag is already cleared, later onStart calls do not retry.
            cardInfo = (CardBean) getArguments().getSerializable("jdCardbean");
            if (cardInfo != null) {
                setData();
                postData(HTTP_TRAFFIC_LOG, 0);
            }
        }
    }

    /**
     * 重新设置卡信息
     */
    public void reSetCardInfo(CardBean cardInfo) {
        // Needs initView to have run, because passbeanlist, the list view and the panels postData
        // touches are created there. A null card is ignored.
        if (cardInfo != null) {
            this.cardInfo = cardInfo;
            pageNo = 1;
            passbeanlist.clear();
            if (passPinlistAdapter != null) {
                passPinlistAdapter.notifyDataSetChanged();
            }
            postData(HTTP_TRAFFIC_LOG, 0);

        }
    }

    public void initialize(View view) {

        tvCount = (TextView) view.findViewById(R.id.tv_count);
        tvDate = (TextView) view.findViewById(R.id.tv_date);
        // Created together with the views so the reset paths and reply handler can use it from the
        // first request on.
        passbeanlist = new ArrayList<PassRecordBean.Data.PassInfo>();
    }

    private void setData() {
        String cardNum = cardInfo.getCardno();
        String carNum = cardInfo.getCarno();
        String cardType = cardNum.substring(4, 6);
    }

    private void initview(View view) {
        llNoRecord = (LinearLayout) view.findViewById(R.id.ll_norecord);
        llNoRecord.setVisibility(View.GONE);
        llNoNetwork = (LinearLayout) view.findViewById(R.id.ll_no_network);
        llNoNetwork.setVisibility(View.GONE);
        lv_pass = (PullToRefreshListView) view.findViewById(R.id.lv_pass);
        // BOTH turns on pull-down for reload and pull-up for the next page; the header
        // (true,false) and footer (false,true) proxies are labelled separately.
        lv_pass.setMode(PullToRefreshBase.Mode.BOTH);
        lv_pass.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");// 刚下拉时，显示的提示
        lv_pass.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");// 刷新时
        lv_pass.getLoadingLayoutProxy(true, false).setReleaseLabel("放开以刷新...");// 下拉达到一定距离时，显示的提示
        lv_pass.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");// 刚上拉时，显示的提示
        lv_pass.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");// 刷新时
        lv_pass.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载...");// 上拉达到一定距离时，显示的提示
        lv_pass.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> arg0) {
                // Resetting before the request makes the reply count as page 1 and empties the
                // visible list while loading.
                pageNo = 1;
                passbeanlist.clear();
                if (passPinlistAdapter != null) {
                    passPinlistAdapter.notifyDataSetChanged();
                }
                postData(HTTP_TRAFFIC_LOG, 0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> arg0) {
                // Keeps pageNo as the last reply left it, so this fetches the following page and
                // appends it.
                postData(HTTP_TRAFFIC_LOG, 1);
            }

        });
        //时间选择
        ibDateSelect = (ImageButton) view.findViewById(R.id.ib_date_select);
        ibDateSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDatePicker.show(sdfym.format(new Date()));
            }
        });
    }


    //初始化时间选择器
    private void initDatePicker() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        SimpleDateFormat sdfym = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);

        String now = sdf.format(new Date());
        String nowym = sdfym.format(new Date());
        tvDate.setText(nowym);
        year = nowym.substring(0, 4);
        // nowym has the eight-character form yyyy年MM月: the year is indexes 0-3, and the month runs
        // from index 5 up to the final 月, keeping its leading zero, so a March month gives "03".
        month = nowym.substring(5, nowym.length() - 1);

        customDatePicker = new CustomDatePicker(getContext(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                tvDate.setText(time);
                year = time.substring(0, 4);
                // Same slicing as above, so the picked string must follow the 年…月 layout or year
                // and month come out wrong.
                month = time.substring(5, time.length() - 1);
                pageNo = 1;
                passbeanlist.clear();
                if (passPinlistAdapter != null) {
                    passPinlistAdapter.notifyDataSetChanged();
                }
                postData(HTTP_TRAFFIC_LOG, 0);
            }
        }, "2000-01-01 00:00", now); // 初始化日期格式请用：yyyy-MM-dd HH:mm
        customDatePicker.showSpecificTime(false); // 不显示时和分
        customDatePicker.showSpecificTimeDd(false); // 不显示日
        customDatePicker.setIsLoop(false); // 不允许循环滚动
    }

    /**
     * 联网获取数据
     * 参数
     * uuid 用户id
     * cardid 卡id
     * pageNo 页码
     * pageSize 每页条数
     * year 年
     * month 月
     *
     * @param trafficType 未使用
     * @param state       0 重新加载，1 加载更多
     */
    private void postData(String trafficType, int state) {

        // Saved before the network check so the reply handler knows whether to replace or append.
        this.loadstate = state;
        showLoading();
        //隐藏界面
        llNoRecord.setVisibility(View.GONE);

        // Without a connection no request goes out; the banner shows, and FinishRefresh still
        // closes the spinner of the pull that may have started this call.
        if (!NetWorkUtil.checkNet(getContext())) {
            dismissLoading();
            llNoNetwork.setVisibility(View.VISIBLE);
            new FinishRefresh().execute();
            return;
        } else {
            llNoNetwork.setVisibility(View.GONE);
        }
        Map<String, String> map = new HashMap<String, String>();
        // Query parameters: pageNo goes as a decimal string, and year and month come from the
        // picker state.
        map.put("uuid", getUserId());
        map.put("cardid", cardInfo.getCardid());
        map.put("pageNo", pageNo + "");
        map.put("pageSize", pageSize);
        map.put("year", year);
        map.put("month", month);

        Log.v(TAG, "post map参数: " + map.toString());

        //请求数据
        doAllUrlRequest(BaseETCWS.getWholeUrl(PayWS.queryTollRecord), map, PayWS.queryTollRecord, PassRecordBean.class);
    }


    @Override
    public <T> void OnHttpTaskComplete(T result, String taskName) {
        super.OnHttpTaskComplete(result, taskName);
        dismissLoading();
        // Other task names fall through without touching the list or calling FinishRefresh.
        if (PayWS.queryTollRecord.equals(taskName)) {
            PassRecordBean passRecordBean = (PassRecordBean) result;
            if (passRecordBean.getStatus().equalsIgnoreCase("ok")) {
                Log.v(TAG, "返回结果: " + result.toString());
                // A reload replaces the list object; the adapter keeps the old one until Handler
                // code 0 wraps the new list.
                if (loadstate == 0) {
                    passbeanlist = new ArrayList<>();
                }
                if (pageNo == 1) {
                    passbeanlist.clear();
                }
                //存储通行记录数据
                if (passRecordBean.getData() != null) {
                    passbeanlist.addAll(passRecordBean.getData().getList());
                    if (passbeanlist.size() == 0) {
                        //无数据
                        llNoRecord.setVisibility(View.VISIBLE);
                        // Reached when the accumulated list is still empty, for example a reload
                        // whose month has no records, so the total shows 0.
                        tvCount.setText("通行总金额：" + 0 + " 元");
                    } else {
                        //有数据
                        llNoRecord.setVisibility(View.GONE);
                        // Worked case: 10 rows on page 1 raise pageNo to 2, so the next pull-up
                        // asks for page 2.
                        pageNo++;
                        //通行总金额
                        if (passRecordBean.getData().getList().size() > 0) {
                            tvCount.setText("通行总金额：" + passRecordBean.getData().getSum_money() + " 元");
                        }
                    }
                }

                // The message code decides the adapter step: 0 builds a new adapter around the new
                // list, and 1 refreshes the existing one.
                handler.sendEmptyMessage(loadstate);

                //通知刷新完毕
                new FinishRefresh().execute();
            } else {
                showToast(passRecordBean.getMsg());
                //通知刷新完毕
                new FinishRefresh().execute();
            }
        }
    }

    @Override
    public void OnHttpFailure(String taskName, String errorMsg) {
        super.OnHttpFailure(taskName, errorMsg);
        Log.e(TAG, errorMsg);
        dismissLoading();
        new FinishRefresh().execute();
        showToast("网络请求失败");
    }

    @Override
    public void OnHttpNetWork(String taskName) {
        super.OnHttpNetWork(taskName);
        dismissLoading();
        new FinishRefresh().execute();
        showToast("网络异常");
    }

    // 空的AsyncTask，用于在执行结束后结束刷新状态
    private class FinishRefresh extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // 当执行完后，调用此方法来结束下拉刷新或者上拉加载
            lv_pass.onRefreshComplete();
        }
    }

    /**
     * Messages are handled on the main thread. getContext needs the fragment attached. Case 1
     * creates the adapter if no earlier case 0 has done so.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    // Needed for reloads because OnHttpTaskComplete has replaced passbeanlist,
                    // which the previous adapter no longer shows.
                    passPinlistAdapter = new PassRecordAdapter(getContext(), passbeanlist);
                    lv_pass.setAdapter(passPinlistAdapter);
                    break;
                case 1:
                    if (passPinlistAdapter == null) {
                        passPinlistAdapter = new PassRecordAdapter(getContext(), passbeanlist);
                        lv_pass.setAdapter(passPinlistAdapter);
                    }
                    passPinlistAdapter.notifyDataSetChanged();
                    break;
            }
            return false;
        }
    });

}
