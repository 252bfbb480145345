/*
 * Lists highway toll stations near the user and opens a detail screen when one is tapped. After
 * binding, it asks for coarse location permission. Once granted, a location client reports fixes
 * every second, and only the first non-null fix is kept as lat/lon. That fix triggers a
 * pull-to-refresh, unless the screen was opened in search mode; there a submitted query triggers
 * it instead. Each refresh posts the coordinates and the optional road, area and name filters to
 * the station list endpoint, then replaces stationlist, which the adapter renders.
 */
package com.solrolor.etccb_android.ui.high;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.kingja.loadsir.callback.Callback;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solrolor.etccb_android.BaseActivity;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.bean.TollStationBean;
import com.solrolor.etccb_android.utils.GenericsCallback;
import com.solrolor.etccb_android.utils.GlideCircleTransform;
import com.solrolor.etccb_android.utils.JsonGenericsSerializator;
import com.solrolor.etccb_android.utils.SpacesItemDecoration;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

//收费站
public class TollStationActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_station)
    RecyclerView recyclerStation;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.searchview)
    SearchView searchview;


    private CommonAdapter<TollStationBean.DataBean> stationAdapter;

    private List<TollStationBean.DataBean> stationlist;//收费站数组
    private String roadid;//路段id
    /**
     * Sent to the server as institutionId, and only when non-empty.
     */
    private String city;//区域id


    /**
     * Both coordinates hold the text of the first non-null fix and stay null until then; they are
     * sent as coordinateX (lon) and coordinateY (lat).
     */
    private String lon;//经度
    private String lat;//纬度
    /**
     * Created only after permission is granted, so it is still null if the activity is destroyed
     * first; onDestroy checks for that.
     */
    LocationClient mLocClient;
    /**
     * The last submitted query. Nothing clears it, so once set it is sent as stationName on every
     * later refresh.
     */
    private String searchName;
    /**
     * Cleared by the first non-null location; it makes the coordinate capture and the automatic
     * refresh happen once.
     */
    boolean isFirstLoc = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toll_station);
        ButterKnife.bind(this);
        // initStatus runs first because it registers the load-state wrapper on refreshLayout
        // through initLoadSir, which the showLoadSir call in initView's permission callback relies
        // on.
        initStatus();
        initView();
    }

    private void initStatus() {
        initToolBar(toolbar, true, "高速收费站");
        //获取传递数据
        roadid = getIntent().getStringExtra("roadid");
        city = getIntent().getStringExtra("city");
        // In search mode the list loads only after a query is submitted, not on the first location
        // fix (see onReceiveLocation).
        if (getIntent().getBooleanExtra("isSearch", false)) {
            searchview.setVisibility(View.VISIBLE);
            searchview.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    Log.d(TAG, "onQueryTextSubmit: " + query);
                    searchName = query;
                    // autoRefresh leads to onRefresh, which resets page to 1 and replaces the list
                    // with results filtered by this name.
                    refreshLayout.autoRefresh();

                    // Returning false leaves the SearchView's default submit handling in place.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    return false;
                }
            });

        }
        // Reloading from the error state reruns the same refresh path.
        initLoadSir(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                refreshLayout.autoRefresh();
            }
        });
    }

    private void initView() {
        stationlist = new ArrayList<>();
        recyclerStation.setLayoutManager(new LinearLayoutManager(this));
        recyclerStation.addItemDecoration(new SpacesItemDecoration(20));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        // Load-more is switched off, so normally only onRefresh fetches; with pagesize 1000, each
        // request asks for one large page.
        refreshLayout.setEnableLoadmore(false);
        stationAdapter = new CommonAdapter<TollStationBean.DataBean>(this, R.layout.recycler_service_item, stationlist) {
            @Override
            protected void convert(ViewHolder holder, TollStationBean.DataBean dataBean, int position) {
                ImageView imageView = holder.getView(R.id.iv_img);

                holder.setText(R.id.tv_name, dataBean.getStationName());
                holder.setText(R.id.tv_position, dataBean.getPosition());
                // The else branch clears the text explicitly because a recycled item view would
                // otherwise keep the previous station's distance.
                if (!TextUtils.isEmpty(dataBean.getDistance())) {
                    holder.setText(R.id.tv_distance, "距你" + dataBean.getDistance());
                } else {
                    holder.setText(R.id.tv_distance, "");
                }

                // The same drawable serves as placeholder and error image, and the circle
                // transform is applied to whatever ends up shown.
                Glide.with(mContext).load(dataBean.getImageUrl())
                        .placeholder(R.mipmap.shoufeizhan_img) //占位图
                        .error(R.mipmap.shoufeizhan_img) //错误图
                        .transform(new GlideCircleTransform(mContext)).into(imageView);

            }
        };
        recyclerStation.setAdapter(stationAdapter);
        stationAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(TollStationActivity.this, DetailActivity.class);
                intent.putExtra("type", "station");
                // Passes the tapped bean itself plus the user's coordinates as strings. The cast
                // needs DataBean to implement Serializable, or it throws at click time.
                intent.putExtra("content", (Serializable) stationlist.get(position));
                intent.putExtra("lat", lat);
                intent.putExtra("lon", lon);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        //判断权限,获取当前位置
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions(
                                Manifest.permission.ACCESS_COARSE_LOCATION)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        // Shows the loading state until the first location callback arrives.
                        showLoadSir();
                        // 定位初始化
                        mLocClient = new LocationClient(TollStationActivity.this);
                        mLocClient.registerLocationListener(myListener);
                        LocationClientOption option = new LocationClientOption();
                        option.setOpenGps(true);// 打开gps
                        option.setCoorType("bd09ll"); // 设置坐标类型
                        // A 1000 ms scan span keeps fixes coming about every second. Only the
                        // first non-null one is used, and the client keeps running until
                        // onDestroy.
                        option.setScanSpan(1000);
                        mLocClient.setLocOption(option);
                        mLocClient.start();

                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // Without location the request has no coordinates, so the screen shows the
                        // denied permissions and closes.
                        showToast(permissions.toString() + "权限拒绝");
                        finish();
                    }
                });
    }

    private MyLocationListenner myListener = new MyLocationListenner();

    private class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // The loading state ends on the first callback even when location is null. isFirstLoc
            // is not cleared in that case, so a later non-null fix still captures the coordinates.
            if (isFirstLoc) {
                showSuccessSir();
            }
            if (location == null) {
                return;
            }

            // 只处理首次定位结果
            if (isFirstLoc) {
                isFirstLoc = false;
                Log.d("==纬度==", location.getLatitude() + "");
                Log.d("==经度==", location.getLongitude() + "");
                // Coordinates are stored as decimal strings built by concatenation, e.g. 39.9
                // becomes "39.9", ready for the request map.
                lat = location.getLatitude() + "";
                lon = location.getLongitude() + "";
                // In search mode nothing is fetched here; submitting a query does it.
                if (!getIntent().getBooleanExtra("isSearch", false)) {
                    refreshLayout.autoRefresh();
                }
            }
        }
    }

    /**
     * Reset to 1 by onRefresh, incremented by onLoadmore, and sent as the page parameter.
     */
    private int page = 1;

    /**
     * loadstate 0 means refresh (list replaced) and 1 means load-more (results appended). Both
     * callbacks finish both refresh and load-more so whichever indicator is running stops.
     */
    private void httpRequest(String url, final int loadstate) {
        Map<String, String> map = new HashMap<>();
        // lon and lat are null until the first fix, so a query submitted in search mode before
        // then puts null values in the map.
        map.put("coordinateX", lon);
        map.put("coordinateY", lat);
        map.put("page", page + "");
        // Optional filters are added only when non-empty, so the server receives no key rather
        // than a blank one.
        if (!TextUtils.isEmpty(city)) {
            map.put("institutionId", city);
        }
        if (!TextUtils.isEmpty(roadid)) {
            map.put("roadId", roadid);
        }
        if (!TextUtils.isEmpty(searchName)) {
            map.put("stationName", searchName);
        }
        map.put("pagesize", "1000");
        Log.d(TAG, "httpRequest: " + map);
        // Headers are built by getHeader from the same parameter map that is sent as the body.
        OkHttpUtils.post()
                .url(url)
                .tag(this)
                .headers(getHeader(map))
                .params(map)
                .build()
                .execute(new GenericsCallback<TollStationBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        showErrorSir();
                        showToast("网络请求失败");
                        Log.d(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(TollStationBean response, int id) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        // Code 0 means success; any other code shows the error state and the
                        // server's message.
                        if (response.getCode() == 0) {
                            showSuccessSir();
                            // A null data list leaves the current items untouched, even on a
                            // refresh.
                            if (response.getData() != null) {
                                if (loadstate == 0) {
                                    stationlist.clear();
                                }
                                stationlist.addAll(response.getData());
                                stationAdapter.notifyDataSetChanged();
                            }
                        } else {
                            showErrorSir();
                            showToast(response.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Every refresh starts again from page 1 and replaces the list.
        page = 1;
        httpRequest("http://etc-app.example/api/freeway/station/list", 0);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Increments before requesting, so the first load-more asks for page 2.
        page++;
        httpRequest("http://etc-app.example/api/freeway/station/list", 1);

    }

    @Override
    protected void onDestroy() {
        //关闭定位
        if (mLocClient != null) mLocClient.stop();
        super.onDestroy();
    }
}
