/*
 * Shows the toll pass records of one ETC card for one chosen month, in a pull-to-refresh list
 * loaded page by page. The card comes from the launching Intent and is shown masked. A menu item
 * opens a card list, and the card it returns replaces the current one and triggers a reload.
 * Switching card, pulling down and picking a month all reset pageNo to 1 and clear the list before
 * postData sends the query; pulling up calls postData with state 1 instead. The reply arrives in
 * OnHttpTaskComplete, which fills the list, advances pageNo and posts loadstate to the Handler
 * that builds or refreshes the adapter, while FinishRefresh closes the pull spinner.
 */
package com.solrolor.etccb_android.ui.etc;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrolor.etccb_android.BaseETCActivity;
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
 * 通行记录界面
 */
public class PassRecordActivity extends BaseETCActivity {
    private static final String TAG = "PassRecordActivity";
    //卡信息
    private CardBean cardInfo;
    private Toolbar toolbar;
    //切换卡点击
    private final int REQUEST_SWITCH_CARD = 10010;
    /**
     * Result code the card list must return, with the card under the "cardinfo" extra;
     * onActivityResult tests this value rather than the request code.
     */
    private final int RESULT_SWITCH_CARD = 10011;
    //无网络
    private LinearLayout llNoNetwork;
    private TextView tvCardType;
    private TextView tvCarNum;
    private TextView tvCardNum;
    private TextView tvCount;


    //以下是通行记录相关
    private ImageButton ibDateSelect;
    /**
     * Only seeds the picker's initial selection in the date button handler; initDatePicker
     * declares a local of the same name with the 年/月 pattern, which hides this field inside that
     * method.
     */
    private SimpleDateFormat sdfym = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private String requestTime = "";
    /**
     * Next 1-based page to request. Reload paths set it back to 1, and a successful reply that
     * leaves the list non-empty advances it, so the next pull-up asks for the following page.
     */
    private int pageNo = 1;
    private String pageSize = "10";
    private String year = "";
    private String month = "";
    private String HTTP_TRAFFIC_LOG = "1";
    /**
     * Mode of the request in flight, 0 for reload and 1 for load-more; postData saves it and
     * OnHttpTaskComplete reads it back and sends it as the Handler message code.
     */
    private int loadstate = 0;
    private PullToRefreshListView lv_pass;
    private LinearLayout llNoRecord;
    private PassRecordAdapter passPinlistAdapter;
    //头部提示
    private TextView tvDate;
    /**
     * Backing list handed to the adapter. A load-more reply appends to it in place, but a reload
     * reply swaps in a new list object, which is why Handler code 0 builds a fresh adapter.
     */
    private List<PassRecordBean.Data.PassInfo> passbeanlist;
    private CustomDatePicker customDatePicker;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass_record);
        initialize();
        initToolBar(toolbar, true, "通行记录");
        initview();
        initDatePicker();
        postData(HTTP_TRAFFIC_LOG, 0);
    }

    public void initialize() {
        // Requires the launching Intent to carry a CardBean under "jdCardbean"; setData reads it
        // straight away.
        cardInfo = (CardBean) getIntent().getExtras().getSerializable("jdCardbean");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvCardNum = (TextView) findViewById(R.id.tv_card_num);
        tvCarNum = (TextView) findViewById(R.id.tv_car_num);
        tvCardType = (TextView) findViewById(R.id.tv_car_type);
        tvCount= (TextView) findViewById(R.id.tv_count);
        tvDate = (TextView) findViewById(R.id.tv_date);
        passbeanlist = new ArrayList<PassRecordBean.Data.PassInfo>();
        setData();
    }

    private void setData(){
        String cardNum=cardInfo.getCardno();
        String carNum=cardInfo.getCarno();
        // Characters at indexes 4 and 5 give the card type, so the card number needs at least six
        // characters and the plate at least two, or substring throws.
        String cardType= cardNum.substring(4, 6);
        // For a number such as 1234220000005678 the label reads "1234 **** **** **** 5678"; its
        // indexes 4-5 are "22", so the type shows 储值卡, and any other pair shows 记账卡.
        tvCardNum.setText(cardNum.substring(0,4)+" **** **** **** "+cardNum.substring(cardNum.length() - 4));
        tvCarNum.setText(carNum.substring(0,2)+"***"+carNum.substring(carNum.length()-2));
        if(cardType!=null){
            if(cardType.equals("22")){
                tvCardType.setText("储值卡");
            }else{
                tvCardType.setText("记账卡");
            }
        }
    }

    private void initview(){
        llNoRecord = (LinearLayout) findViewById(R.id.ll_norecord);
        llNoRecord.setVisibility(View.GONE);
        llNoNetwork = (LinearLayout) findViewById(R.id.ll_no_network);
        llNoNetwork.setVisibility(View.GONE);
        lv_pass = (PullToRefreshListView) findViewById(R.id.lv_pass);
            // BOTH turns on pull-down for reload and pull-up for the next page; the proxies below
            // label the header (true,false) and footer (false,true) separately.
            lv_pass.setMode(PullToRefreshBase.Mode.BOTH);
            lv_pass.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");// 刚下拉时，显示的提示
            lv_pass.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");// 刷新时
            lv_pass.getLoadingLayoutProxy(true, false).setReleaseLabel("放开以刷新...");// 下拉达到一定距离时，显示的提示
            lv_pass.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");// 刚上拉时，显示的提示
            lv_pass.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");// 刷新时
            lv_pass.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载...");// 上拉达到一定距离时，显示的提示
        showMenu(toolbar, R.menu.menu_switch_card, new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                Intent getCardList=new Intent(PassRecordActivity.this, ETCAddCardListActivity.class);
                PassRecordActivity.this.startActivityForResult(getCardList,REQUEST_SWITCH_CARD);
                return false;
            }
        });
        lv_pass.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> arg0) {
                // Resetting before the request makes the reply count as page 1, and the list
                // empties at once instead of showing the old rows while loading.
                pageNo = 1;
                passbeanlist.clear();
                if (passPinlistAdapter != null) {
                    passPinlistAdapter.notifyDataSetChanged();
                }
                postData(HTTP_TRAFFIC_LOG,0);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> arg0) {
                // Keeps pageNo as the last reply left it, so this fetches the following page and
                // appends it.
                postData(HTTP_TRAFFIC_LOG,1);
            }

        });
        //时间选择
        ibDateSelect = (ImageButton) findViewById(R.id.ib_date_select);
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
        // nowym has the eight-character form yyyy年MM月: the year is indexes 0-3, and the month runs
        // from index 5 up to the final 月, keeping its leading zero, so a March month gives "03".
        year=nowym.substring(0,4);
        month=nowym.substring(5,nowym.length()-1);

        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                tvDate.setText(time);
                year=time.substring(0,4);
                // Same slicing as above, so the picked string must use the same 年…月 layout or year
                // and month come out wrong.
                month=time.substring(5,time.length()-1);

                pageNo = 1;
                passbeanlist.clear();
                if (passPinlistAdapter != null) {
                    passPinlistAdapter.notifyDataSetChanged();
                }
                postData(HTTP_TRAFFIC_LOG,0);
            }
        }, "2000-01-01 00:00", now); // 初始化日期格式请用：yyyy-MM-dd HH:mm
        customDatePicker.showSpecificTime(false); // 不显示时和分
        customDatePicker.showSpecificTimeDd(false); // 不显示日
        customDatePicker.setIsLoop(false); // 不允许循环滚动
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A null intent or a null "cardinfo" extra leaves the current card and list as they were.
        if(resultCode==RESULT_SWITCH_CARD&&intent!=null){
            CardBean cardInfo=(CardBean) intent.getSerializableExtra("cardinfo");
            if(cardInfo!=null){
                this.cardInfo=cardInfo;
                setData();
                pageNo = 1;
                passbeanlist.clear();
                if (passPinlistAdapter != null) {
                    passPinlistAdapter.notifyDataSetChanged();
                }
                postData(HTTP_TRAFFIC_LOG, 0);
            }
        }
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
        if (!NetWorkUtil.checkNet(this)) {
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
        map.put("uuid", getUserId_2());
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
    protected void onStop() {
        super.onStop();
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
                //存储通行记录数据
                if (pageNo == 1) {
                    passbeanlist.clear();
                }
                // Worked case: the first load gets 10 rows and pageNo becomes 2; a pull-up then
                // requests page 2, its rows are appended here, and pageNo becomes 3.
                passbeanlist.addAll(passRecordBean.getData().getList());
                // 处理界面显示
                if (passbeanlist.size() == 0) {
                    //无数据
                    llNoRecord.setVisibility(View.VISIBLE);
                } else {
                    //有数据
                    llNoRecord.setVisibility(View.GONE);
                    // Advances whenever the accumulated list is non-empty after the append; an
                    // empty first page leaves it at 1.
                    pageNo++;
                }

                // The message code decides the adapter step: 0 builds a new adapter around the new
                // list, and 1 refreshes the existing one.
                handler.sendEmptyMessage(loadstate);
                tvCount.setText("通行次数："+passRecordBean.getData().getCount()+" 次");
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

        /**
         * The background step is empty; its only effect is that onPostExecute runs later on the
         * main thread, after the callback that started the load has returned.
         */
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
     * Built during construction on the main thread, so messages are handled there. Case 1 creates
     * the adapter if no earlier case 0 has done so.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    // Needed for reloads because OnHttpTaskComplete has replaced passbeanlist,
                    // which the previous adapter no longer shows.
                    passPinlistAdapter = new PassRecordAdapter(PassRecordActivity.this, passbeanlist);
                    lv_pass.setAdapter(passPinlistAdapter);
                    break;
                case 1:
                    if (passPinlistAdapter == null) {
                        passPinlistAdapter = new PassRecordAdapter(PassRecordActivity.this, passbeanlist);
                        lv_pass.setAdapter(passPinlistAdapter);
                    }
                    passPinlistAdapter.notifyDataSetChanged();
                    break;
            }
            return false;
        }
    });

}
