/*
 * Shows saved routes as share cards, with the route name as the tag, then the start address, time
 * and destination, one text field each.
 */
package com.renvavan.ylmom.adapter.home;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.home.HomeCityBean;
import com.renvavan.ylmom.bean.me.MePathBean;

import java.util.List;

public class HomeSharePathAdapter extends BaseQuickAdapter<MePathBean.DataBean, BaseViewHolder> {

    /**
     * Registered through setOnItemClickListener; the callback type takes a HomeCityBean and a view
     * rather than a route bean.
     */
    OnItemClickListener onItemClickListener;

    public HomeSharePathAdapter(List<MePathBean.DataBean> dataBeans) {
        super(R.layout.item_home_share_xingchang, dataBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, MePathBean.DataBean item) {
        // Each value goes straight into its text view with no empty or null substitution, so blank
        // fields show as empty text.
        helper.setText(R.id.item_home_share_xc_tag,item.getName());
        helper.setText(R.id.item_home_share_xc_start,item.getAddress());
        helper.setText(R.id.item_home_share_xc_time,item.getYtime());
        helper.setText(R.id.item_home_share_xc_end,item.getDest());

    }

    public void setOnItemClickListener(HomeSharePathAdapter.OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener{
        void onItemClickListener(HomeCityBean listBean, View iv);
    }
}
