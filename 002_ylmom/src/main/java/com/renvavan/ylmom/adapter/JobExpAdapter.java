/*
 * Shows a list of plain strings, one per row, in the item_job_exp_child_child layout.
 * BaseQuickAdapter calls convert for each bound row, and convert writes that row's string into
 * item_exp_child_tv.
 */
package com.renvavan.ylmom.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvavan.ylmom.R;

import java.util.List;

public class JobExpAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public JobExpAdapter(List<String> data) {
        super(R.layout.item_job_exp_child_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_exp_child_tv, item);
    }

    /**
     * Holds the listener passed to setOnItemClickListener and stays null until that call.
     */
    OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
