/*
 * Shows an amount-detail screen from a JSON string passed in the launching intent. The string is
 * read from the "momeyInfos" entry of the intent's "data" bundle and parsed with Gson into a
 * HomeMoneyBean. The bean then fills four text fields, and its data list feeds HomeMomMoneyAdapter
 * in a RecyclerView. ButterKnife fills the view fields by resource id, so they must be bound
 * before initTitle or initData uses them.
 */
package com.renvavan.ylmom.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.adapter.circle.HomeMomMoneyAdapter;
import com.renvavan.ylmom.bean.home.HomeMoneyBean;
import com.renvavan.ylmom.ui.activity.base.NoLodingBaseActivity;

public class HomeMomMoneyActivity extends NoLodingBaseActivity {
    @BindView(R.id.com_title_back)
    RelativeLayout comTitleBack;
    @BindView(R.id.com_title_tv)
    TextView comTitleTv;

    @BindView(R.id.com_title_setting_iv)
    ImageView comTitleSettingIv;
    @BindView(R.id.com_title_setting_tv)
    TextView comTitleSettingTv;
    @BindView(R.id.yl_home_money_order)
    TextView ylHomeMoneyOrder;
    @BindView(R.id.yl_home_money_start)
    TextView ylHomeMoneyStart;
    @BindView(R.id.yl_home_money_end)
    TextView ylHomeMoneyEnd;
    @BindView(R.id.yl_home_money_time)
    TextView ylHomeMoneyTime;
    @BindView(R.id.yl_home_money_rv)
    RecyclerView ylHomeMoneyRv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_mom_money;
    }

    @Override
    protected void initTitle() {
        titleSetBackClickListener(comTitleBack);
        comTitleTv.setText("金额详情");

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("data");
        // The bundle itself is used without a null check; only the JSON string inside it is
        // tested.
        String momeyInfos = bundle.getString("momeyInfos");
        // When the entry is absent, the list gets no adapter and the text views keep their layout
        // defaults.
        if(momeyInfos!=null){
            Gson gson = new Gson();
            // Gson matches JSON keys to HomeMoneyBean fields by name. A key with no matching field
            // is ignored, and a malformed string makes fromJson throw.
            HomeMoneyBean userBean = gson.fromJson(momeyInfos, HomeMoneyBean.class);

            // A LinearLayoutManager stacks the adapter's rows vertically. A RecyclerView shows no
            // rows until it has a layout manager.
            ylHomeMoneyRv.setLayoutManager(new LinearLayoutManager(this));
            HomeMomMoneyAdapter homeMomMoneyAdapter = new HomeMomMoneyAdapter(userBean.getData());
            ylHomeMoneyRv.setAdapter(homeMomMoneyAdapter);
            ylHomeMoneyOrder.setText(userBean.getOrderNum());
            ylHomeMoneyStart.setText(userBean.getAddress());
            ylHomeMoneyEnd.setText(userBean.getDest());
            ylHomeMoneyTime.setText(userBean.getOrderTime());

        }
    }

}
