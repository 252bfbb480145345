/*
 * Shows weather for one highway, identified by the "roadid" and "highname" intent extras, as a
 * vertical list of locations. Each location holds a nested, non-scrolling list of forecast rows.
 * initView builds the two-level adapter around the shared weatherlist, wraps it in a header
 * wrapper and sends the first request. httpRequest fills that same list from the response and
 * refreshes the wrapper. Reloading from the load-state view repeats the same request with the
 * current roadid, and page start and end are reported to analytics in onResume and onPause.
 */
package com.solrolor.etccb_android.ui.high;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.kingja.loadsir.callback.Callback;
import com.solrolor.etccb_android.BaseActivity;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.bean.WeatherBean;
import com.solrolor.etccb_android.utils.GenericsCallback;
import com.solrolor.etccb_android.utils.JsonGenericsSerializator;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class HighWeatherActivity extends BaseActivity {

    @BindView(R.id.tv_high)
    TextView            tvHigh;
    @BindView(R.id.recycler_weather)
    RecyclerView        recyclerWeather;
    @BindView(R.id.toolbar)
    Toolbar             toolbar;
    @BindView(R.id.rlayout_bg)
    RelativeLayout      rlayoutBg;
    private String roadid;
    private String highname;
    private List<WeatherBean.DataBean> weatherlist;
    private HeaderAndFooterWrapper     mHeaderAndFooterWrapper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_high_weather);
        ButterKnife.bind(this);
        // Set up before initView, whose first httpRequest switches this load state to loading; a
        // reload from the error view repeats the same URL with the roadid read in initView.
        initLoadSir(recyclerWeather, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                httpRequest("http://weather.example/api/freeway/weather/list");
            }
        });
        initView();
    }

    private void initView() {
        roadid = getIntent().getStringExtra("roadid");
        highname = getIntent().getStringExtra("highname");
        initToolBar(toolbar, true, highname);
        tvHigh.setText(highname);
        // This is the one list the outer adapter holds by reference; httpRequest changes it in
        // place with clear and addAll rather than replacing it, so the adapter sees the new rows.
        weatherlist = new ArrayList<>();
        recyclerWeather.setLayoutManager(new LinearLayoutManager(this));
        CommonAdapter commonAdapter = new CommonAdapter<WeatherBean.DataBean>(this, R.layout
                .recycler_weather_item, weatherlist) {
            @Override
            protected void convert(ViewHolder holder, WeatherBean.DataBean bean, int position) {
                holder.setText(R.id.tv_title, bean.getPassName());
                RecyclerView recycler = holder.getView(R.id.recycler_child);
                // The inner list is not focusable and its layout manager refuses vertical
                // scrolling, so it lays out all its rows and the outer list handles every scroll
                // gesture.
                recycler.setFocusable(false);
                recycler.setLayoutManager(new LinearLayoutManager(mContext) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                // A new inner adapter is built on every bind, so a recycled holder always shows
                // the current bean's forecasts.
                CommonAdapter child = new CommonAdapter<WeatherBean.DataBean.WeatherListBean>
                        (mContext, R.layout.recycler_weather_child, bean.getWeatherList()) {
                    @Override
                    protected void convert(ViewHolder holder, WeatherBean.DataBean
                            .WeatherListBean weather, int position) {
                        TextView tvday = holder.getView(R.id.tv_day);
                        TextView tvcontent = holder.getView(R.id.tv_content);
                        ImageView ivimg = holder.getView(R.id.iv_img);
                        // weatherId picks the label and image: 1 and 2 share the first label, 3
                        // and 4 the second; odd ids get the day image, even ids the night image.
                        // Any other id sets neither, so the views keep what the recycled holder
                        // showed before.
                        switch (weather.getWeatherId()) {
                            case 1:
                                tvday.setText("今天");
                                ivimg.setImageResource(R.mipmap.day_img);
                                break;
                            case 2:
                                tvday.setText("今天");
                                ivimg.setImageResource(R.mipmap.night_img);
                                break;
                            case 3:
                                tvday.setText("明天");
                                ivimg.setImageResource(R.mipmap.day_img);
                                break;
                            case 4:
                                tvday.setText("明天");
                                ivimg.setImageResource(R.mipmap.night_img);
                                break;
                        }
                        // The three values are joined with commas, e.g. weather "A", temperature
                        // "B" and visibility "C" give "A,B,C"; a null field appears as "null".
                        tvcontent.setText(weather.getWeather() + "," + weather
                                .getTemperature() + "," + weather.getVisibility());
                    }
                };
                recycler.setAdapter(child);
            }
        };
        // The wrapper, not commonAdapter, is attached and notified, so adapter positions are
        // shifted by the header.
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(commonAdapter);
        // Posted so it runs after layout, when rlayoutBg has a measured height; read directly in
        // onCreate, getHeight would still be 0. The empty header is half that height, e.g. 1200 px
        // gives a 600 px spacer above the first location.
        rlayoutBg.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout layout = new RelativeLayout(HighWeatherActivity.this);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
                        .MATCH_PARENT, rlayoutBg.getHeight() / 2);
                layout.setLayoutParams(layoutParams);
                mHeaderAndFooterWrapper.addHeaderView(layout);
            }
        });
        recyclerWeather.setAdapter(mHeaderAndFooterWrapper);
        httpRequest("http://weather.example/api/freeway/weather/list");

    }

    /**
     * Shows the loading state, then sends a GET with roadid as the only query parameter and
     * headers computed by getHeader from the same map.
     */
    private void httpRequest(String url) {
        showLoadSir();
        Map<String, String> params = new HashMap<>();
        params.put("roadid", roadid);
        Log.d(TAG, "params: " + params.toString());
        OkHttpUtils.get().url(url).tag(this).params(params).headers(getHeader(params)).build()
                .execute(new GenericsCallback<WeatherBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Network or parsing failures land here and show the error view, whose
                        // reload listener sends the request again.
                        showErrorSir();
                        showToast("网络请求失败");
                        Log.d(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(final WeatherBean response, int i) {
                        // Only code 0 counts as success; any other code shows the error state and
                        // the server's message as a toast.
                        if (0 == response.getCode()) {
                            showSuccessSir();
                            // A success with null data leaves the previous rows on screen instead
                            // of clearing them.
                            if (response.getData() != null) {
                                weatherlist.clear();
                                weatherlist.addAll(response.getData());
                                mHeaderAndFooterWrapper.notifyDataSetChanged();
                            }

                        } else {
                            showErrorSir();
                            showToast(response.getMsg());
                        }
                    }
                });
    }
    @Override
    protected void onResume() {
        super.onResume();

        //极光统计页面
        JAnalyticsInterface.onPageStart(this, "高速天气");

    }

    @Override
    protected void onPause() {
        super.onPause();

        //极光统计页面
        JAnalyticsInterface.onPageEnd(this, "高速天气");
    }

}
