/*
 * Shows parking records in a vertical RecyclerView. onCreate binds the views, sets the toolbar
 * title, and then calls init and getParkingList in that order. init creates the empty list and an
 * adapter over it. getParkingList adds six default ParkingRecordBean entries and refreshes the
 * adapter. convert is empty, so each row shows user_parking_item_layout unchanged.
 */
package com.solrolor.etccb_android.ui.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solrolor.etccb_android.BaseActivity;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.bean.ParkingRecordBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 停车记录
 */
public class UserParkingRecordActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.list_view)
    RecyclerView listView;
    private CommonAdapter<ParkingRecordBean> adapter;
    private List<ParkingRecordBean> parkingRecordList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_parking_record_layout);
        ButterKnife.bind(this);

        initToolBar(toolbar, true, R.string.user_park_record);

        // init must come first because getParkingList writes to parkingRecordList and notifies
        // adapter, both created there.
        init();

        getParkingList();

    }

    private void init() {
        parkingRecordList = new ArrayList<>();
        listView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<ParkingRecordBean>(this, R.layout.user_parking_item_layout, parkingRecordList) {
            @Override
            protected void convert(ViewHolder holder, ParkingRecordBean bean, int position) {

            }
        };
        listView.setAdapter(adapter);
    }

    /**
     * Appends without clearing, so each call adds six more rows.
     */
    private void getParkingList() {

        parkingRecordList.add(new ParkingRecordBean());
        parkingRecordList.add(new ParkingRecordBean());
        parkingRecordList.add(new ParkingRecordBean());
        parkingRecordList.add(new ParkingRecordBean());
        parkingRecordList.add(new ParkingRecordBean());
        parkingRecordList.add(new ParkingRecordBean());

        adapter.notifyDataSetChanged();

    }
}
