/*
 * A fare screen with two image buttons that switch the selected vehicle type between coach and
 * truck.
 */
package com.solrolor.etccb_android.ui.high;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrolor.etccb_android.BaseActivity;
import com.solrolor.etccb_android.R;

public class TollActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_coach)
    ImageView ivCoach;
    @BindView(R.id.iv_trucks)
    ImageView ivTrucks;
    /**
     * Holds "0" until one of the two buttons is tapped.
     */
    private String carType = "0";//0代表客车，1代表货车

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toll);
        ButterKnife.bind(this);
        initToolBar(toolbar, true, "通行费");
    }

    @OnClick({R.id.iv_coach, R.id.iv_trucks})
    void onclick(View view) {
        // Each tap swaps both images so that exactly one shows as on, then records the type in
        // carType. Tapping the button that is already selected just sets the same state again.
        switch (view.getId()) {
            case R.id.iv_coach:
                ivCoach.setImageResource(R.mipmap.keche_on_btn);
                ivTrucks.setImageResource(R.mipmap.huoche_off_btn);
                carType = "0";
                break;
            case R.id.iv_trucks:
                ivCoach.setImageResource(R.mipmap.keche_off_btn);
                ivTrucks.setImageResource(R.mipmap.huoche_on_btn);
                carType = "1";
                break;
        }
    }
}
