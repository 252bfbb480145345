/*
 * Shows the detail page for one service area or one toll station passed in the intent, and starts
 * a route from the user's position to that place with the Baidu navigation SDK. onCreate reads the
 * "type" extra, fills the views through initService or initStation, then calls initBaiduNavi,
 * which prepares a folder on external storage and initializes the navigation engine. On Android M
 * and later, permission requests interrupt both engine start-up and route planning, and
 * onRequestPermissionsResult resumes whichever step asked. A tap on the navigate view calls
 * routeplanToNavi, whose route plan listener opens BNDemoGuideActivity with the start node.
 */
package com.solrolor.etccb_android.ui.high;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.navisdk.adapter.BNOuterLogUtil;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BNaviSettingManager;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.bumptech.glide.Glide;
import com.solrolor.etccb_android.BaseActivity;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.bean.ServiceBean;
import com.solrolor.etccb_android.bean.TollStationBean;
import com.solrolor.etccb_android.ui.baidunavi.BNDemoGuideActivity;
import com.solrolor.etccb_android.ui.baidunavi.BNEventHandler;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DetailActivity extends BaseActivity {


    @BindView(R.id.iv_detail)
    ImageView ivDetail;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.recycler_more)
    RecyclerView recyclerMore;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_details)
    TextView tvDetails;
    @BindView(R.id.tv_title_details)
    TextView tvTitleDetails;
    @BindView(R.id.layout_more)
    LinearLayout layoutMore;
    @BindView(R.id.v_address)
    View vAddress;
    /**
     * Only one of servicebean and stationbean is set, matching type; the other stays null, so each
     * later use of them is behind a type check.
     */
    private ServiceBean.DataBean servicebean;
    private TollStationBean.DataBean stationbean;
    /**
     * Compared with equals in onCreate and Onclick, so the "type" extra must be present; without
     * it those calls throw NullPointerException.
     */
    private String type;
    /**
     * Start of the route, kept as decimal strings from the intent extras; routeplanToNavi parses
     * them with Double.parseDouble.
     */
    private String lat;
    private String lon;
    // 定位权限请求
    private static final int authBaseRequestCode = 1;
    /**
     * The two request codes let onRequestPermissionsResult tell the base request, which restarts
     * engine init, from the phone-state request, which retries route planning.
     */
    private static final int authComRequestCode = 2;

    /**
     * Both are needed before engine init: storage for the SDK folder and fine location.
     */
    private static final String[] authBaseArr = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION};
    private String mSDCardPath = null;
    private static final String APP_FOLDER_NAME = "etccb";
    /**
     * Set only from the initSuccess callback; routeplanToNavi checks it.
     */
    private boolean hasInitSuccess = false;
    /**
     * Makes the phone-state request happen at most once per activity instance; later route
     * attempts without that permission show a toast and still go on to plan.
     */
    private boolean hasRequestComAuth = false;

    /**
     * Checked only before route planning, not before engine init.
     */
    private static final String[] authComArr = {Manifest.permission.READ_PHONE_STATE};


    String authinfo = null;
    /**
     * Destination filled in by Onclick from the bean's coordinates, with Y used as latitude and X
     * as longitude.
     */
    private String endlat;
    private String endlng;


    /**
     * 内部TTS播报状态回传handler
     */
    private Handler ttsHandler = new Handler() {
        public void handleMessage(Message msg) {
            int type = msg.what;
            switch (type) {
                default:
                    break;
            }
        }
    };

    /**
     * 内部TTS播报状态回调接口
     */
    private BaiduNaviManager.TTSPlayStateListener ttsPlayStateListener = new BaiduNaviManager.TTSPlayStateListener() {

        @Override
        public void playEnd() {
        }

        @Override
        public void playStart() {
        }
    };


    /**
     * Remembers the coordinate type of the last routeplanToNavi call so the route can be retried
     * with it after the phone-state permission result arrives.
     */
    private BNRoutePlanNode.CoordinateType mCoordinateType = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        if (type.equals("service")) {
            servicebean = (ServiceBean.DataBean) getIntent().getSerializableExtra("content");
            initService();
        } else if (type.equals("station")) {
            stationbean = (TollStationBean.DataBean) getIntent().getSerializableExtra("content");
            initStation();
        }
        // Engine init runs after the views are filled, whatever the type value.
        initBaiduNavi();
    }


    private void initService() {
        initToolBar(toolbar, true, servicebean.getServiceName());
        // The start position comes from the intent, not from the bean.
        lat = getIntent().getStringExtra("lat");
        lon = getIntent().getStringExtra("lon");
        Glide.with(this)
                .load(servicebean.getImageUrl())
                .placeholder(R.mipmap.ic_defult_bg)
                .error(R.mipmap.ic_defult_bg)
                .into(ivDetail);
        // Only the exact string "1" counts as open; any other value shows the closed text.
        if (servicebean.getLayerStatus().equals("1")) {
            tvStatus.setText("正常营业");
        } else tvStatus.setText("关闭");
        recyclerMore.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        // Each keyword group found in the business text adds one icon, in the order of the checks
        // below rather than the order in the text; text naming parking before rooms still yields
        // [zs, tcc].
        List<Integer> list = new ArrayList<>();
        if (!TextUtils.isEmpty(servicebean.getBusiness())) {
            if (servicebean.getBusiness().indexOf("客房") != -1) {
                list.add(R.mipmap.zs);
            }
            if (servicebean.getBusiness().indexOf("停车") != -1) {
                list.add(R.mipmap.tcc);
            }
            // Two synonyms share one condition, so text containing both still adds the icon once.
            if (servicebean.getBusiness().indexOf("公厕") != -1 || servicebean.getBusiness().indexOf("卫生间") != -1) {
                list.add(R.mipmap.gc);
            }
            if (servicebean.getBusiness().indexOf("汽修") != -1 || servicebean.getBusiness().indexOf("汽车修理") != -1) {
                list.add(R.mipmap.qx);
            }
            if (servicebean.getBusiness().indexOf("餐厅") != -1 || servicebean.getBusiness().indexOf("餐饮") != -1) {
                list.add(R.mipmap.ct);
            }
            if (servicebean.getBusiness().indexOf("超市") != -1) {
                list.add(R.mipmap.sd);
            }
            if (servicebean.getBusiness().indexOf("加油") != -1) {
                list.add(R.mipmap.jyz);
            }
        }
        // With no icons the whole row is hidden, yet the adapter is still attached with the empty
        // list.
        if (list.size() == 0) {
            layoutMore.setVisibility(View.GONE);
        }
        recyclerMore.setAdapter(new CommonAdapter<Integer>(this, R.layout.recycler_detail_more, list) {
            @Override
            protected void convert(ViewHolder holder, Integer o, int position) {
                ImageView imageView = holder.getView(R.id.iv_img);
                imageView.setImageResource((Integer) o);
            }
        });

        tvAddress.setText(TextUtils.isEmpty(servicebean.getPosition()) ? "暂无详情" : servicebean.getPosition());
        // A non-empty number is shown after the contact name; an empty one shows a short
        // placeholder.
        if (servicebean.getPhonenumber().equals("")) {
            tvPhone.setText("无");
        } else {
            tvPhone.setText(servicebean.getLinkman() + " " + servicebean.getPhonenumber());
        }
        if (servicebean.getIntroduce().equals("")) {
            tvDetails.setText("暂无详情");
        } else {
            tvDetails.setText(servicebean.getIntroduce());
        }
    }

    private void initStation() {
        initToolBar(toolbar, true, stationbean.getStationName());
        lat = getIntent().getStringExtra("lat");
        lon = getIntent().getStringExtra("lon");
        Glide.with(this)
                .load(stationbean.getImageUrl())
                .placeholder(R.mipmap.ic_defult_bg)
                .error(R.mipmap.ic_defult_bg)
                .into(ivDetail);
        // Stations show no amenity icons, address divider or phone, so those views are hidden.
        layoutMore.setVisibility(View.GONE);
        vAddress.setVisibility(View.GONE);
        tvPhone.setVisibility(View.GONE);
        // Only codes "0" to "3" set a text; any other value leaves the status view as the layout
        // set it.
        switch (stationbean.getOpenStatus()) {
            case "0":
                tvStatus.setText("关闭");
                break;
            case "1":
                tvStatus.setText("正常开启");
                break;
            case "2":
                tvStatus.setText("七座及七座以上客车、大件车、危险品车限行");
                break;
            case "3":
                tvStatus.setText("其他限行");
                break;
        }

        tvAddress.setText(TextUtils.isEmpty(stationbean.getPosition()) ? "暂无详情" : stationbean.getPosition());
        tvTitleDetails.setText("通往城市和景点");
        // Destination and travel texts are joined; "A" and "" give "A", and the placeholder shows
        // only when the joined text is empty.
        tvDetails.setText(TextUtils.isEmpty((stationbean.getDestination() + stationbean.getTravel())) ? "暂无详情" : (stationbean.getDestination() + stationbean.getTravel()));
    }

    /**
     * Routes from the intent position to the bean's coordinates; while the navigation engine is
     * not yet initialized, a tap does nothing.
     */
    @OnClick(R.id.tv)
    void Onclick() {
        if (type.equals("station")) {
            endlat = stationbean.getCoordinateY();
            endlng = stationbean.getCoordinateX();
            if (BaiduNaviManager.isNaviInited()) {
                Toast.makeText(this, "正在调起导航请稍后...", Toast.LENGTH_LONG).show();
                routeplanToNavi(BNRoutePlanNode.CoordinateType.BD09LL);
            }
        } else if (type.equals("service")) {
            endlat = servicebean.getCoordinateY();
            endlng = servicebean.getCoordinateX();
            Log.d(TAG, "Onclick: " + endlng + "   " + endlat);
            if (BaiduNaviManager.isNaviInited()) {
                Toast.makeText(this, "正在调起导航请稍后...", Toast.LENGTH_LONG).show();
                routeplanToNavi(BNRoutePlanNode.CoordinateType.BD09LL);
            }
        }
    }

    private void initBaiduNavi() {
        BNOuterLogUtil.setLogSwitcher(true);
        // Engine init is skipped entirely when external storage is unavailable.
        if (initDirs()) {
            initNavi();
        }
    }

    /**
     * Returns false when storage is not mounted or creating the folder throws; otherwise returns
     * true once the folder already exists or mkdir has been called.
     */
    private boolean initDirs() {
        mSDCardPath = getSdcardDir();
        if (mSDCardPath == null) {
            return false;
        }
        File f = new File(mSDCardPath, APP_FOLDER_NAME);
        if (!f.exists()) {
            try {
                f.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    private void initNavi() {
        // On M and later without both base permissions, asks for them and returns;
        // onRequestPermissionsResult calls initNavi again once all are granted.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (!hasBasePhoneAuth()) {
                requestPermissions(authBaseArr, authBaseRequestCode);
                return;
            }
        }
        // The SDK reports through this listener: initSuccess sets hasInitSuccess and applies the
        // navigation settings, initFailed only shows a toast.
        BaiduNaviManager.getInstance().init(this, mSDCardPath, APP_FOLDER_NAME, new BaiduNaviManager.NaviInitListener() {
            @Override
            public void onAuthResult(int status, String msg) {
                // Status 0 means the key check passed; authinfo only stores the resulting text.
                if (0 == status) {
                    authinfo = "百度导航校验成功!";
                } else {
                    authinfo = "百度导航校验失败, " + msg;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            public void initSuccess() {
                Log.d(TAG, "initSuccess: 百度导航引擎初始化成功");
                hasInitSuccess = true;
                initSetting();

            }

            public void initStart() {
                Log.d(TAG, "initStart:百度导航引擎初始化开始 ");
            }

            public void initFailed() {
                Toast.makeText(DetailActivity.this, "百度导航引擎初始化失败", Toast.LENGTH_SHORT).show();

            }


        }, null, ttsHandler, ttsPlayStateListener);
    }

    /**
     * Returns the external storage root when its state matches MEDIA_MOUNTED, compared ignoring
     * case, and null otherwise.
     */
    private String getSdcardDir() {
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }

    /**
     * Stores the coordinate type, checks the phone-state permission, builds the start and end
     * nodes, then hands both to the SDK for route planning.
     */
    private void routeplanToNavi(BNRoutePlanNode.CoordinateType coType) {
        mCoordinateType = coType;
        if (!hasInitSuccess) {
            Toast.makeText(this, "还未初始化!", Toast.LENGTH_SHORT).show();
        }
        // 权限申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 保证导航功能完备
            if (!hasCompletePhoneAuth()) {
                // The first call without the permission requests it and returns, and the result
                // handler calls back in with mCoordinateType; later calls show a toast and fall
                // through to planning.
                if (!hasRequestComAuth) {
                    hasRequestComAuth = true;
                    requestPermissions(authComArr, authComRequestCode);
                    return;
                } else {
                    Toast.makeText(this, "没有完备的权限!", Toast.LENGTH_SHORT).show();
                }
            }

        }
        BNRoutePlanNode sNode = null;
        BNRoutePlanNode eNode = null;
        // BNRoutePlanNode takes longitude before latitude; if a coordinate string is not a number,
        // NumberFormatException leaves a node null and planning is skipped.
        try {
            sNode = new BNRoutePlanNode(Double.parseDouble(lon), Double.parseDouble(lat), "起始点", null, coType);
            eNode = new BNRoutePlanNode(Double.parseDouble(endlng), Double.parseDouble(endlat), "终点", null, coType);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (sNode != null && eNode != null) {
            List<BNRoutePlanNode> list = new ArrayList<BNRoutePlanNode>();
            list.add(sNode);
            list.add(eNode);
            // The listener keeps the start node to pass to the guide screen, and eventListerner
            // receives events during navigation.
            BaiduNaviManager.getInstance().launchNavigator(this, list, 1, true, new DemoRoutePlanListener(sNode), eventListerner);
        }

    }

    /**
     * Runs once from initSuccess and sets SDK-wide navigation options before any route is planned.
     */
    private void initSetting() {
        BNaviSettingManager.setShowTotalRoadConditionBar(1);
        BNaviSettingManager.setVoiceMode(1);
        BNaviSettingManager.setRealRoadCondition(1);
        BNaviSettingManager.setIsAutoQuitWhenArrived(true);
        Bundle bundle = new Bundle();
        bundle.putString("tts_app_id", "YOUR_TTS_APP_ID");
        BNaviSettingManager.setNaviSdkParam(bundle);

    }

    /**
     * Looks only at the top activity of the top task (getRunningTasks(1)) and compares its class
     * name as an exact string.
     */
    public boolean isForeground(String className, Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
        // get(0) expects the running task list to hold at least one entry.
        ActivityManager.RunningTaskInfo task = taskList.get(0);
        ComponentName cn = task.topActivity;
        Log.e("<<<<<<<<<<", "---------------" + cn.getClassName());
        if (cn.getClassName().equals(className)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Receives the route planning outcome: success opens the guide screen, failure shows a toast.
     */
    public class DemoRoutePlanListener implements BaiduNaviManager.RoutePlanListener {

        private BNRoutePlanNode mBNRoutePlanNode = null;

        public DemoRoutePlanListener(BNRoutePlanNode node) {
            mBNRoutePlanNode = node;
        }

        @Override
        public void onJumpToNavigator() {
            // Avoids starting a second guide screen when one is already on top.
            if (isForeground(BNDemoGuideActivity.class.getName(), DetailActivity.this))
                return;
            Intent intent = new Intent(DetailActivity.this, BNDemoGuideActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("route_plan_node", (BNRoutePlanNode) mBNRoutePlanNode);
            intent.putExtras(bundle);
            startActivity(intent);

        }


        @Override
        public void onRoutePlanFailed() {
            Toast.makeText(DetailActivity.this, "算路失败", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * True only when every base permission is granted according to PackageManager.
     */
    private boolean hasBasePhoneAuth() {
        PackageManager pm = this.getPackageManager();
        for (String auth : authBaseArr) {
            if (pm.checkPermission(auth, this.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private boolean hasCompletePhoneAuth() {
        PackageManager pm = this.getPackageManager();
        for (String auth : authComArr) {
            if (pm.checkPermission(auth, this.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A non-zero result is a denial, since PERMISSION_GRANTED is 0; any denial stops engine
        // init with a toast, and full approval restarts initNavi.
        if (requestCode == authBaseRequestCode) {
            for (int ret : grantResults) {
                if (ret != 0) {
                    Toast.makeText(this, "缺少导航基本的权限!", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            initNavi();
        } else if (requestCode == authComRequestCode) {
            for (int ret : grantResults) {
            }
            // Retries planning whatever the user chose; hasRequestComAuth is already true, so no
            // second request is made.
            routeplanToNavi(mCoordinateType);
        }
    }


    /**
     * Hands each navigation event, with its arguments and bundle, to the shared BNEventHandler
     * instance.
     */
    BaiduNaviManager.NavEventListener eventListerner = new BaiduNaviManager.NavEventListener() {
        @Override
        public void onCommonEventCall(int what, int arg1, int arg2, Bundle bundle) {
            /**
             * 导航过程中的事件监听回调接口
             * 业务可以自己实现此接口进行相关操作
             */
            BNEventHandler.getInstance().handleNaviEvent(what, arg1, arg2, bundle);
        }

    };


}
