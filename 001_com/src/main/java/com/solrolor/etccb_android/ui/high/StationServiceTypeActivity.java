/*
 * Serves one menu screen for both toll stations and service areas, chosen by the "type" extra read
 * in onCreate. initView swaps in the toolbar title, four icons and four labels for that type.
 * onclick routes each of the four tiles to a nearby, by-city, by-line or by-name search screen,
 * passing the type on where the target screen needs it. onResume and onPause report the page to
 * analytics under a name picked the same way.
 */
package com.solrolor.etccb_android.ui.high;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.solrolor.etccb_android.BaseActivity;
import com.solrolor.etccb_android.R;

/**
 * 站点和服务区类型
 */
public class StationServiceTypeActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_type1)
    ImageView ivType1;
    @BindView(R.id.tv_type1)
    TextView tvType1;
    @BindView(R.id.llayout_type1)
    LinearLayout llayoutType1;
    @BindView(R.id.iv_type2)
    ImageView ivType2;
    @BindView(R.id.tv_type2)
    TextView tvType2;
    @BindView(R.id.llayout_type2)
    LinearLayout llayoutType2;
    @BindView(R.id.iv_type3)
    ImageView ivType3;
    @BindView(R.id.tv_type3)
    TextView tvType3;
    @BindView(R.id.llayout_type3)
    LinearLayout llayoutType3;
    @BindView(R.id.iv_type4)
    ImageView ivType4;
    @BindView(R.id.tv_type4)
    TextView tvType4;
    @BindView(R.id.llayout_type4)
    LinearLayout llayoutType4;
    /**
     * Either "station" or "service", as sent by the caller. It is read once in onCreate and
     * consulted by initView, onclick and the lifecycle hooks.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_service_type);
        ButterKnife.bind(this);
        // This must be read before initView, which depends on it.
        type = getIntent().getStringExtra("type");
        initView();
    }

    private void initView() {
        // Only the two known values change the screen. Any other value, null included, leaves the
        // layout's default icons and text and skips initToolBar.
        if ("station".equals(type)) {
            initToolBar(toolbar, true, "高速收费站");
            ivType1.setImageResource(R.mipmap.ic_tollstation_type1);
            ivType2.setImageResource(R.mipmap.ic_tollstation_type2);
            ivType3.setImageResource(R.mipmap.ic_tollstation_type3);
            ivType4.setImageResource(R.mipmap.ic_tollstation_type4);
            tvType1.setText("附近收费站检索");
            tvType2.setText("按城市划分检索");
            tvType3.setText("按线路划分检索");
            tvType4.setText("按名称检索");
        } else if ("service".equals(type)) {
            initToolBar(toolbar, true, "高速服务区");
            ivType1.setImageResource(R.mipmap.ic_service_type1);
            ivType2.setImageResource(R.mipmap.ic_service_type2);
            ivType3.setImageResource(R.mipmap.ic_service_type3);
            ivType4.setImageResource(R.mipmap.ic_service_type4);
            tvType1.setText("附近服务区检索");
            tvType2.setText("按城市划分检索");
            tvType3.setText("按线路划分检索");
            tvType4.setText("按名称检索");
        }
    }

    @OnClick({R.id.llayout_type1, R.id.llayout_type2, R.id.llayout_type3, R.id.llayout_type4})
    void onclick(View view) {
        // Here any type other than "station" takes the service branch; for example, a null type
        // opens ServiceAreaActivity from the first tile.
        switch (view.getId()) {
            case R.id.llayout_type1://附近
                if ("station".equals(type)) {
                    startActivity(new Intent(this, TollStationActivity.class));
                } else {
                    startActivity(new Intent(this, ServiceAreaActivity.class));
                }
                break;
            case R.id.llayout_type2://城市
                // DivideCityActivity and LineListActivity serve both kinds of place, so the type
                // extra tells them which data to show.
                if ("station".equals(type)) {
                    Intent intent = new Intent(this, DivideCityActivity.class);
                    intent.putExtra("type", "station");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, DivideCityActivity.class);
                    intent.putExtra("type", "service");
                    startActivity(intent);
                }
                break;
            case R.id.llayout_type3://线路
                if ("station".equals(type)) {
                    Intent intent = new Intent(this, LineListActivity.class);
                    intent.putExtra("type", "station");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, LineListActivity.class);
                    intent.putExtra("type", "service");
                    startActivity(intent);

                }
                break;
            case R.id.llayout_type4://名称
                // Searching by name reuses the nearby-search screens with "isSearch" set to true
                // rather than opening a separate activity.
                if ("station".equals(type)) {
                    Intent intent = new Intent(this, TollStationActivity.class);
                    intent.putExtra("isSearch", true);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, ServiceAreaActivity.class);
                    intent.putExtra("isSearch", true);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start here pairs with the page end in onPause, which uses the same name choice,
        // so each visible period is reported once under one name.
        if ("station".equals(type)) {
            JAnalyticsInterface.onPageStart(this, "高速收费站");
        } else {
            JAnalyticsInterface.onPageStart(this, "高速服务区");
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if ("station".equals(type)) {
            JAnalyticsInterface.onPageEnd(this, "高速收费站");
        } else {
            JAnalyticsInterface.onPageEnd(this, "高速服务区");
        }

    }
}
