/*
 * Lists HomeTagBean industry entries in the same row layout as the string-based job list, showing
 * only each entry's name in item_exp_child_tv. A click listener can be kept through
 * setOnItemClickListener. The field stays null until that is called, and this file never invokes
 * it.
 */
package com.renvavan.ylmom.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.home.HomeTagBean;

import java.util.List;

public class JobMainExpAdapter extends BaseQuickAdapter<HomeTagBean.DataBean.IndustryBean, BaseViewHolder> {
    public JobMainExpAdapter(List<HomeTagBean.DataBean.IndustryBean> data) {
        super(R.layout.item_job_exp_child_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTagBean.DataBean.IndustryBean item) {
        helper.setText(R.id.item_exp_child_tv, item.getName());
    }

    OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
