/*
 * Backs a BaseQuickAdapter list of HomeDataBean.DebtBean items, inflating the item_home_order
 * layout for each row from the list passed to the constructor.
 */
package com.renvavan.ylmom.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.home.HomeDataBean;

import java.util.List;

public class HomeMainAdapter extends BaseQuickAdapter<HomeDataBean.DebtBean, BaseViewHolder> {
    public HomeMainAdapter(List<HomeDataBean.DebtBean> data) {
        super(R.layout.item_home_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDataBean.DebtBean item) {

    }
}
