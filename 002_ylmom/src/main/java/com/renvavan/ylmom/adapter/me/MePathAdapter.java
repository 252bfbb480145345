/*
 * Shows saved route entries, filling each item_me_path_adress row with the entry's name, time,
 * start address and destination exactly as the bean's getters return them.
 */
package com.renvavan.ylmom.adapter.me;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.me.MePathBean;

import java.util.List;

public class MePathAdapter extends BaseQuickAdapter<MePathBean.DataBean,BaseViewHolder> {

    public MePathAdapter(List<MePathBean.DataBean> data) {
        super(R.layout.item_me_path_adress, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MePathBean.DataBean item) {
        // All four text fields are set on every bind, so a recycled row keeps no text from an
        // earlier entry.
        helper.setText(R.id.item_me_path_address_name, item.getName());
        helper.setText(R.id.item_me_path_address_time, item.getYtime());
        helper.setText(R.id.item_me_path_address_start_tv, item.getAddress());
        helper.setText(R.id.item_me_path_address_end_tv, item.getDest());
    }
}
