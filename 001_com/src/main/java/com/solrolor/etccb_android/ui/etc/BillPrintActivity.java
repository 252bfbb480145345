/*
 * Shows a list of bill entries as a single-choice list and opens the bill detail screen when the
 * confirm button is pressed. The adapter's convert reads the shared checkPosition field to choose
 * the checked or unchecked icon, and item clicks write that field and redraw the list, so one row
 * is marked at a time. The list currently holds four empty BillPrint objects.
 */
package com.solrolor.etccb_android.ui.etc;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrolor.etccb_android.BaseActivity;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.bean.BillPrint;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BillPrintActivity extends BaseActivity {

    @BindView(R.id.recycler_bill)
    RecyclerView recyclerBill;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private List<BillPrint> billList;
    private CommonAdapter<BillPrint> madapter;
    /**
     * Written by the item click listener and read by convert on every bind; it is not checked
     * against the list size.
     */
    private int checkPosition = 0;//列表默认选中第一个

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_print);
        // Binding must follow setContentView so the @BindView fields are set before initToolBar
        // and initView use them.
        ButterKnife.bind(this);
        initToolBar(toolbar, true,"发票详情");

        initView();
    }

    private void initView() {
        //假数据
        billList = new ArrayList<>();
        billList.add(new BillPrint());
        billList.add(new BillPrint());
        billList.add(new BillPrint());
        billList.add(new BillPrint());

        recyclerBill.setLayoutManager(new LinearLayoutManager(this));
        madapter = new CommonAdapter<BillPrint>(this,R.layout.recycler_bill_print_item,billList) {
            @Override
            protected void convert(ViewHolder holder, BillPrint billPrint, int position) {
                ImageView imageView = holder.getView(R.id.iv_check);
                // The icon is set on every bind, both on and off, because a recycled holder would
                // otherwise keep the icon of the row it showed before.
                if (checkPosition == position){
                    imageView.setImageResource(R.mipmap.choose_on_btn);
                }else {
                    imageView.setImageResource(R.mipmap.choose_off_btn);
                }
            }
        };
        recyclerBill.setAdapter(madapter);
        madapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                checkPosition = position;
                // Rebinding every row is what turns off the icon of the previously selected row,
                // not just the newly clicked one.
                madapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long clicks unhandled by this listener.
                return false;
            }

        });
    }
    @OnClick(R.id.btn_sure)
    void onclick(){
        // The selected position is not put into the intent, so the detail screen gets no selection
        // from here.
        startActivity(new Intent(this,BillDetailActivity.class));
    }
}
