/*
 * Collects a start station, an end station and a vehicle type for a freeway trip, then launches
 * HighDetailActivity with them. Stations come back from StationActivity through onActivityResult:
 * request code 1 fills the start and 2 fills the end. carType is "0" for a coach and "1" for a
 * truck, and the truck choice also needs axle count and axle weight. onResume and onPause bracket
 * the page for JAnalytics page timing.
 */
package com.solrolor.etccb_android.ui.high;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.solrolor.etccb_android.BaseActivity;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.bean.StationEntity;

public class OutNavigationActivity extends BaseActivity {
    private StationEntity stationStart;
    private StationEntity stationEnd;
    /**
     * Defaults to "0", so departing without touching the vehicle buttons sends a coach; only "1"
     * enables the axle checks and extras.
     */
    private String carType = "0";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.iv_coach)
    ImageView ivCoach;
    @BindView(R.id.iv_trucks)
    ImageView ivTrucks;
    @BindView(R.id.llayout_axles_num)
    LinearLayout llayoutAxlesNum;
    @BindView(R.id.et_axles_num)
    EditText etAxlesNum;
    @BindView(R.id.et_axles_egt)
    EditText etAxlesEgt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_navigation);
        ButterKnife.bind(this);
        initToolBar(toolbar, true, "高速出行");
    }

    @OnClick({R.id.cv_depart, R.id.cv_linelist, R.id.iv_coach, R.id.iv_trucks, R.id.llayout_start, R.id.llayout_end})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.cv_depart://立即出发
                // Both stations stay null until a RESULT_OK result arrives for each, so departure
                // is blocked until both have been picked.
                if (stationStart == null || stationEnd == null) {
                    showToast("请选择起点与终点");
                    return;
                }
                // Axle inputs are checked only for trucks. If either field is empty, a toast is
                // shown and no screen starts.
                if(carType.equals("1")&&(TextUtils.isEmpty(etAxlesEgt.getText().toString())||TextUtils.isEmpty(etAxlesNum.getText().toString()))){
                    showToast("请输入轴重和轴数");
                    return;
                }
                Intent intent = new Intent(this, HighDetailActivity.class);
                intent.putExtra("stationStart", stationStart);
                intent.putExtra("stationEnd", stationEnd);
                intent.putExtra("carType", carType);
                // zs and weight are attached only for trucks, so the detail screen receives them
                // only when carType is "1".
                if(carType.equals("1")){
                    intent.putExtra("zs",etAxlesNum.getText().toString());
                    intent.putExtra("weight",etAxlesEgt.getText().toString());
                }
                startActivity(intent);
                break;
            case R.id.cv_linelist://按线路查找
                // No type extra is sent, so a tap in the road list opens that road's own detail.
                Intent intent2 = new Intent(this, LineListActivity.class);
                startActivity(intent2);
                break;
            case R.id.llayout_start://选择出发站
                Intent intent_star = new Intent(this, StationActivity.class);
                // Request codes 1 and 2 let onActivityResult know which station the returned
                // "station" extra fills.
                startActivityForResult(intent_star, 1);
                break;
            case R.id.llayout_end://选择到达站
                Intent intent_end = new Intent(this, StationActivity.class);
                startActivityForResult(intent_end, 2);
                break;
            case R.id.iv_coach://客车
                ivCoach.setImageResource(R.mipmap.keche_on_btn);
                ivTrucks.setImageResource(R.mipmap.huoche_off_btn);
                carType = "0";
                // INVISIBLE hides the axle row but keeps its space. Text typed earlier stays in
                // the fields, but it is not sent while carType is "0".
                llayoutAxlesNum.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_trucks://货车
                ivCoach.setImageResource(R.mipmap.keche_off_btn);
                ivTrucks.setImageResource(R.mipmap.huoche_on_btn);
                carType = "1";
                llayoutAxlesNum.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        JAnalyticsInterface.onPageStart(this,"高速出行");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(this,"高速出行");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results leave the current stations unchanged, and request codes other than 1
        // and 2 are ignored.
        if (resultCode == RESULT_OK) {
            if(requestCode==1){
                stationStart = (StationEntity) data.getSerializableExtra("station");
                tvStart.setText(stationStart.getStationName());
            }else if(requestCode==2){
                stationEnd = (StationEntity) data.getSerializableExtra("station");
                tvEnd.setText(stationEnd.getStationName());

            }
        }
    }
}
