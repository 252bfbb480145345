/*
 * Shows a three-column grid of recharge options with a single selection. checkPot holds the
 * selected position. convert paints that item with the green background and white text, and every
 * other item with the white background and green text. A click stores the new position and redraws
 * the list.
 */
package com.solrolor.etccb_android.ui.etc;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solrolor.etccb_android.BaseActivity;
import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.bean.RechargeBean;
import com.solrolor.etccb_android.utils.GridSpacingItemDecoration;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RechargeActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_money)
    RecyclerView recyclerMoney;
    private List<RechargeBean> rechargelist;
    private CommonAdapter<RechargeBean> rechargeAdapter;
    /**
     * Starts at 0, so the first item shows as selected on open; only one position can match at a
     * time.
     */
    private int checkPot=0; //选项位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        initToolBar(toolbar, true, "ETC充值");

        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        recyclerMoney.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerMoney.addItemDecoration(new GridSpacingItemDecoration(20, 20, true));
        rechargelist = new ArrayList<>();
        // Four default beans fill the grid; convert reads no bean fields, so the items differ only
        // in selection styling.
        rechargelist.add(new RechargeBean());
        rechargelist.add(new RechargeBean());
        rechargelist.add(new RechargeBean());
        rechargelist.add(new RechargeBean());
        rechargeAdapter = new CommonAdapter<RechargeBean>(this, R.layout.recycler_recharge_item, rechargelist) {

            @Override
            protected void convert(ViewHolder holder, RechargeBean rechargeBean, int position) {

                LinearLayout llayout = holder.getView(R.id.llayout_bg);
                TextView tvPrice = holder.getView(R.id.tv_price);
                TextView tvSalePrice = holder.getView(R.id.tv_saleprice);

                if (checkPot == position) {
                    llayout.setBackgroundResource(R.drawable.bg_green_recharge);
                    tvPrice.setTextColor(mContext.getResources().getColor(R.color.white));
                    tvSalePrice.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    llayout.setBackgroundResource(R.drawable.bg_write_recharge);
                    tvPrice.setTextColor(mContext.getResources().getColor(R.color.green_bg_view));
                    tvSalePrice.setTextColor(mContext.getResources().getColor(R.color.green_bg_view));
                }
            }
        };
        recyclerMoney.setAdapter(rechargeAdapter);

        rechargeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                checkPot = position;
                // notifyDataSetChanged rebinds every item, so the previous selection loses its
                // green style; clicking the selected item again keeps it selected.
                rechargeAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long clicks unconsumed.
                return false;
            }
        });


    }

}
