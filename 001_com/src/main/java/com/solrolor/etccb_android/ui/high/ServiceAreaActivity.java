/*
 * Lists highway service areas near the device in a pull-to-refresh list, optionally filtered by
 * road, city and a searched name; tapping a row opens DetailActivity. After the coarse-location
 * permission is granted, a location client starts. Its first fix stores lat and lon and, unless
 * the screen was opened in search mode, calls autoRefresh, which reaches onRefresh and then
 * httpRequest. In search mode the first load waits for a submitted query or a reload. Responses
 * fill servicelist, the list the adapter renders, and onDestroy stops the location client.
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
import com.solrolor.etccb_android.bean.ServiceBean;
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

public class ServiceAreaActivity extends BaseActivity implements OnRefreshListener,OnLoadmoreListener {
    @BindView(R.id.recycler_service)
    RecyclerView recyclerService;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.searchview)
    SearchView searchview;

    private List<ServiceBean.DataBean> servicelist;
    private CommonAdapter<ServiceBean.DataBean> serviceAdapter;
    /**
     * roadid and city come from optional extras and are sent as filters only when non-empty.
     */
    private String roadid;
    private String city;
    /**
     * lat and lon hold the first fix as decimal text and stay null until that fix arrives.
     */
    private String lat;
    private String lon;
    LocationClient mLocClient;
    /**
     * Fixes repeat every 1000 ms, and this flag makes only the first one store coordinates and
     * trigger a load; later fixes are ignored.
     */
    boolean isFirstLoc = true;
    private MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Reset to 1 on refresh and incremented on load-more; sent as the "page" parameter.
     */
    private int page = 1;
    /**
     * Holds the last submitted query. Nothing shown clears it, so once set it filters every later
     * request.
     */
    private String searchName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_area);
        ButterKnife.bind(this);
        initStatus();
        initView();
    }

    private void initStatus() {
        initToolBar(toolbar, true, "高速服务区");
        roadid = getIntent().getStringExtra("roadid");
        city = getIntent().getStringExtra("city");
        // The search box is shown and wired only when the screen is opened with isSearch true.
        if(getIntent().getBooleanExtra("isSearch",false)){
            searchview.setVisibility(View.VISIBLE);
            searchview.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    Log.d(TAG, "onQueryTextSubmit: "+query);
                    searchName = query;
                    // Going through autoRefresh shows the refresh header and reaches onRefresh,
                    // which reloads page 1 with the new name filter.
                    refreshLayout.autoRefresh();
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    return false;
                }
            });
        }
        initLoadSir(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload reuses the refresh path, so page resets to 1 and the list is replaced.
                refreshLayout.autoRefresh();
            }
        });
    }

    private void initView() {
        servicelist = new ArrayList<>();
        // Load-more is switched off, so onLoadmore is registered but not fired by the layout; with
        // pagesize 1000, one page carries the list.
        refreshLayout.setEnableLoadmore(false);
        recyclerService.setLayoutManager(new LinearLayoutManager(this));
        recyclerService.addItemDecoration(new SpacesItemDecoration(20));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        serviceAdapter = new CommonAdapter<ServiceBean.DataBean>(this, R.layout.recycler_service_item, servicelist) {
            @Override
            protected void convert(ViewHolder holder, ServiceBean.DataBean bean, int position) {
                ImageView iv_img = holder.getView(R.id.iv_img);
                holder.setText(R.id.tv_name, bean.getServiceName());
                holder.setText(R.id.tv_position, bean.getPosition());
                // The distance text is cleared when the server gives none, so a recycled row does
                // not keep the previous row's distance.
                if (!TextUtils.isEmpty(bean.getDistance())) {
                    holder.setText(R.id.tv_distance, "距你" + bean.getDistance());
                } else {
                    holder.setText(R.id.tv_distance, "");
                }
                // The image is cropped to a circle, and the same service-area image is used both
                // while loading and on error.
                Glide.with(mContext)
                        .load(bean.getImageUrl())
                        .placeholder(R.mipmap.fuwuqu_img)
                        .error(R.mipmap.fuwuqu_img)
                        .transform(new GlideCircleTransform(mContext))
                        .into(iv_img);
            }
        };
        recyclerService.setAdapter(serviceAdapter);
        serviceAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(ServiceAreaActivity.this, DetailActivity.class);
                intent.putExtra("type", "service");
                // DetailActivity receives the row object plus the current coordinates for its own
                // use.
                intent.putExtra("content", (Serializable)servicelist.get(position));
                intent.putExtra("lat",lat);
                intent.putExtra("lon",lon);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Location permission is requested before any load. If it is denied, the denied names are
        // shown in a toast and the screen closes.
        Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION).build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        // The loading view stays up until the first fix calls showSuccessSir.
                        showLoadSir();
                        mLocClient = new LocationClient(ServiceAreaActivity.this);
                        mLocClient.registerLocationListener(myListener);
                        LocationClientOption option = new LocationClientOption();
                        option.setOpenGps(true);// 打开gps
                        // bd09ll coordinates are the ones stored in lat and lon and sent to the
                        // server.
                        option.setCoorType("bd09ll"); // 设置坐标类型
                        option.setScanSpan(1000);
                        mLocClient.setLocOption(option);
                        mLocClient.start();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        showToast(permissions.toString() + "权限拒绝");
                        finish();
                    }
                });
    }

    /**
     * loadstate 0 replaces the list and 1 appends to it. coordinateX carries longitude and
     * coordinateY latitude, and headers are built from the same parameter map.
     */
    private void httpRequest(String url,final int loadstate) {
        Map<String, String> parmas = new HashMap<>();
        parmas.put("coordinateX",lon);
        parmas.put("coordinateY",lat);
        parmas.put("page",""+page);
        if (!TextUtils.isEmpty(city)) {
            parmas.put("institutionId", city);
        }
        if (!TextUtils.isEmpty(roadid)) {
            parmas.put("roadId", roadid);
        }
        if(!TextUtils.isEmpty(searchName)){
            parmas.put("serviceName",searchName);
        }
        parmas.put("pagesize","1000");
        OkHttpUtils.post().url(url).tag(this).params(parmas).headers(getHeader(parmas)).build()
                .execute(new GenericsCallback<ServiceBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both indicators are finished on every outcome, so whichever one started
                        // this request stops spinning.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        showErrorSir();
                        showToast("网络请求失败");
                        Log.d(TAG, "onError: " + e.getMessage());
                    }
                    @Override
                    public void onResponse(ServiceBean bean, int id) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        if (bean.getCode() == 0) {
                            showSuccessSir();
                            // Null data leaves the current rows as they are; with loadstate 0,
                            // non-null data clears the old page before adding.
                            if (bean.getData() != null) {
                                if(loadstate==0){
                                    servicelist.clear();
                                }
                                servicelist.addAll(bean.getData());
                                serviceAdapter.notifyDataSetChanged();
                            }
                        } else {
                            showErrorSir();
                            showToast(bean.getMsg());
                        }
                    }
                });
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        httpRequest("http://service.example/api/freeway/restarea/list",0);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // After a refresh page is 1, so the first load-more sends page=2 with loadstate 1 and
        // appends.
        page++;
        httpRequest("http://service.example/api/freeway/restarea/list",1);
    }

    private class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is skipped without clearing isFirstLoc, so the next non-null fix still
            // counts as the first.
            if (location == null)
                return;
            if (isFirstLoc) {
                showSuccessSir();
                isFirstLoc = false;
                Log.d("==纬度==",""+location.getLatitude());
                Log.d("==经度==",""+location.getLongitude());
                lat = ""+location.getLatitude();
                lon = ""+location.getLongitude();
                // In search mode, coordinates are only stored here, and the first request waits
                // for a query.
                if(!getIntent().getBooleanExtra("isSearch",false)){
                    refreshLayout.autoRefresh();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // mLocClient is null if permission was never granted, because it is created only in
        // onGranted.
        if (mLocClient != null) {
            mLocClient.stop();
        }
        super.onDestroy();
    }
}
