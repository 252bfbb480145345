/*
 * Binds parent trip records into item_home_share_xingchang rows. BaseQuickAdapter calls convert
 * for each shown row, which writes the start, time and end texts and turns the mark code into a
 * status label.
 */
package com.renvavan.ylmom.adapter.home;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.home.HomeJiaZhangXingChengBean;

import java.util.List;

public class HomeJiaZhangXingChengAdapter extends BaseQuickAdapter<HomeJiaZhangXingChengBean.DataBean, BaseViewHolder> {


    /**
     * Hands the row layout and the backing list to BaseQuickAdapter, which binds each row from
     * that list.
     */
    public HomeJiaZhangXingChengAdapter(List<HomeJiaZhangXingChengBean.DataBean> data) {
        super(R.layout.item_home_share_xingchang, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeJiaZhangXingChengBean.DataBean item) {
        TextView tagTv = helper.getView(R.id.item_home_share_xc_tag);
        helper.setText(R.id.item_home_share_xc_start, item.getStart());
        helper.setText(R.id.item_home_share_xc_time, item.getTime());
        helper.setText(R.id.item_home_share_xc_end, item.getEnd());
        // mark must be non-null or equals throws. The codes 1 to 6 and 100 map to status labels.
        // Any other value clears the tag text.
        if (item.getMark().equals("1")) {
            tagTv.setText("待出发");
        } else if (item.getMark().equals("2")) {
            tagTv.setText("待接送");
        } else if (item.getMark().equals("3")) {
            tagTv.setText("接送中");
        } else if (item.getMark().equals("4")) {
            tagTv.setText("接送完成");
        } else if (item.getMark().equals("5")) {
            tagTv.setText("看护中");
        } else if (item.getMark().equals("6")) {
            tagTv.setText("待支付");
        } else if (item.getMark().equals("100")) {
            tagTv.setText("等待中");
        } else {
            // Clearing matters because rows are recycled; without it, an unknown mark would keep
            // the previous item's label.
            tagTv.setText("");
        }

    }
}
