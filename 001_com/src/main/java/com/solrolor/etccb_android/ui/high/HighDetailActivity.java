/*
 * Hosts the freeway trip detail screen: a tab bar over a pager of three or four fragments, plus
 * the route plan request whose result they read. onCreate takes the start and end stations, car
 * type, zs and weight from the launching intent. initView then builds the pages and tabs and posts
 * the start and end coordinates. A reply with code 0 is kept in the public routePlanBean field and
 * reported through the optional FinishListener. The fragments cast their host to this class and
 * read that field along with the station and car fields.
 */
package com.solrolor.etccb_android.ui.high;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.solrolor.etccb_android.BaseActivity;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.adapter.TitleFragmentPagerAdapter;
import com.solrolor.etccb_android.bean.RoutePlanBean;
import com.solrolor.etccb_android.bean.StationEntity;
import com.solrolor.etccb_android.bean.TabEntity;
import com.solrolor.etccb_android.utils.BaseCallBack;
import com.solrolor.etccb_android.widget.FinishListener;
import com.solrolor.etccb_android.widget.MyViewPager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class HighDetailActivity extends BaseActivity {

    @BindView(R.id.llayout)
    LinearLayout llayout;
    @BindView(R.id.viewPager)
    MyViewPager viewPager;
    @BindView(R.id.tablayout)
    CommonTabLayout tablayout;

    /**
     * The icon and title arrays are indexed in page order, so entry 2 belongs to the camera page
     * and entry 3 to the toll page. Adding or moving a page means changing all three arrays to
     * match.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.tab1, R.mipmap.tab2, R.mipmap.tab4, R.mipmap.tab3};
    private int[] mIconSelectIds = {
            R.mipmap.istab1, R.mipmap.istab2, R.mipmap.istab4, R.mipmap.istab3};
    private String[] mTitles = {"高速快览", "高速事件", "监控照片", "通行费"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private FinishListener finishListener;
    /**
     * Stays null until the route plan request returns code 0; an error or a non-zero code leaves
     * it unset.
     */
    public RoutePlanBean routePlanBean;
    public StationEntity stationStart;
    public StationEntity stationEnd;
    public String carType, zs, weight;

    public void setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_high_detail);
        ButterKnife.bind(this);
        stationStart = (StationEntity) getIntent().getSerializableExtra("stationStart");
        stationEnd = (StationEntity) getIntent().getSerializableExtra("stationEnd");
        carType = getIntent().getStringExtra("carType");
        zs = getIntent().getStringExtra("zs");
        weight = getIntent().getStringExtra("weight");
        initView();
    }

    private void initView() {
        mFragments.add(HighBrowseFragment.newInstance());
        mFragments.add(HighEventFragment.newInstance());
        mFragments.add(HighCameraFragment.newInstance());
        // The toll page is left out only when the intent passes isHasToll as false. A missing
        // extra counts as true, so the pager then has four pages.
        if (getIntent().getBooleanExtra("isHasToll", true)) {
            mFragments.add(HighTollFragment.newInstance());
        }

        // Tabs are built from the page count, not the array length, so with three pages the fourth
        // title and its icons are skipped.
        for (int i = 0; i < mFragments.size(); i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        TitleFragmentPagerAdapter pagerAdapter = new TitleFragmentPagerAdapter(getSupportFragmentManager(), mFragments, null);
        viewPager.setAdapter(pagerAdapter);
        // A limit of three keeps up to three pages on each side of the current one. With at most
        // four pages, every fragment is kept alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        tablayout.setTabData(mTabEntities);
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // The route plan is requested only after the pager is set up, and its reply arrives later
        // through the callback. The fragments can therefore run before routePlanBean is set and
        // have to cope with it being null.
        httpRequest("http://api.example/api/freeway/travel/routeplan");
    }

    private void httpRequest(String murl) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("startX", stationStart.getCoordinateX());
        params.put("startY", stationStart.getCoordinateY());
        params.put("endX", stationEnd.getCoordinateX());
        params.put("endY", stationEnd.getCoordinateY());
        Log.d(TAG, "httpRequest: " + params.toString());
        OkHttpUtils
                .post()
                .url(murl)
                .params(params)
                .headers(getHeader(params))
                .tag(this)
                .build()
                .execute(new BaseCallBack<RoutePlanBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                        showToast("网络请求失败");
                        Log.d(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(RoutePlanBean response, int id) {
                        // Only code 0 counts as success; any other code shows the server's message
                        // and leaves routePlanBean as it was.
                        if (response.getCode() == 0) {
                            dismissLoading();
                            routePlanBean = response;

                            // The listener is optional; without one the plan is still stored, but
                            // nothing is notified that it arrived.
                            if (finishListener != null) {
                                finishListener.onFinishListener();
                            }
                        } else {
                            dismissLoading();
                            showToast(response.getMsg());
                        }
                    }
                });
    }
}
