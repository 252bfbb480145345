/*
 * Binds shared trip entries into the same card layout as the route share list, filling start, time
 * and end from the bean and turning the numeric mark code into a status label.
 */
package com.renvavan.ylmom.adapter.home;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.home.HomeShareXingChengBean;

import java.util.List;

public class HomeShareXingChengAdapter extends BaseQuickAdapter<HomeShareXingChengBean.DataBean, BaseViewHolder> {

    public HomeShareXingChengAdapter(List<HomeShareXingChengBean.DataBean> data) {
        super(R.layout.item_home_share_xingchang, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeShareXingChengBean.DataBean item) {
        TextView tag= (TextView) helper.getView(R.id.item_home_share_xc_tag);
        helper.setText(R.id.item_home_share_xc_start,item.getStart());
        helper.setText(R.id.item_home_share_xc_time,item.getTime());
        helper.setText(R.id.item_home_share_xc_end,item.getEnd());

        // Codes 1 to 5 and 100 each map to a fixed status label; any other code sets no text, so
        // the tag keeps whatever an earlier binding of this recycled view wrote.
        if(item.getMark().equals("1")){
            tag.setText("待出发");
        }else if(item.getMark().equals("2")){
            tag.setText("待接送");
        }else if(item.getMark().equals("3")){
            tag.setText("接送中");
        }else if(item.getMark().equals("4")){
            tag.setText("接送完成");
        }else if(item.getMark().equals("5")){
            tag.setText("看护中");
        }else if(item.getMark().equals("100")){
            tag.setText("等待中");
        }
    }


}
