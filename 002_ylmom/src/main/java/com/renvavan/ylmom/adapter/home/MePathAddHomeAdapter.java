/*
 * Lists saved addresses, one row each, showing the address text beside its tag label straight from
 * the bean with no formatting.
 */
package com.renvavan.ylmom.adapter.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.me.MeAddressBean;

import java.util.List;

public class MePathAddHomeAdapter extends BaseQuickAdapter<MeAddressBean.DataBean,BaseViewHolder> {

    public MePathAddHomeAdapter(List<MeAddressBean.DataBean> data) {
        super(R.layout.item_path_home_add, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeAddressBean.DataBean item) {
        helper.setText(R.id.item_path_home_add_adr,item.getAddress());
        helper.setText(R.id.item_path_home_add_tag,item.getTag());
    }
}
