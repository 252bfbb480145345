/*
 * Renders a selectable list of saved routes, each row showing its start and destination joined by
 * a dash, with one row highlighted at a time. The selection lives in layoutPosition, which starts
 * at 0, so the first row is highlighted on the first bind. Clicks update it and rebind all rows,
 * and every click is reported through OnItemClickListener with the clicked row's position.
 */
package com.renvavan.ylmom.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.me.MePathBean;
import com.renvavan.ylmom.utils.UIUtils;

import java.util.List;

public class HomePathPendAdapter extends BaseQuickAdapter<MePathBean.DataBean,BaseViewHolder> {
    /**
     * Index of the highlighted row, or -1 when none; it is compared against each holder's position
     * during binding.
     */
    private int layoutPosition = 0;
    OnItemClickListener onItemClickListener;

    public HomePathPendAdapter(List<MePathBean.DataBean> data) {
        super(R.layout.item_me_change_data_job, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MePathBean.DataBean item) {
        final TextView jobTv = helper.getView(R.id.module_item_me_change_job_tv);
        final ImageView jobImage = helper.getView(R.id.module_item_me_change_job_iv);
        jobTv.setText(item.getAddress()+"-"+item.getDest());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the highlighted row only clears layoutPosition without a refresh, so
                // that row keeps its highlighted style until its next bind. Clicking another row
                // selects it, and notifyDataSetChanged rebinds everything so the old highlight is
                // removed.
                if (layoutPosition == helper.getLayoutPosition()) {
                    jobTv.setTextColor(UIUtils.getColor(R.color.module_text_black));
                    jobImage.setVisibility(View.VISIBLE);
                    layoutPosition = -1;
                }else{
                    layoutPosition = helper.getLayoutPosition();
                    notifyDataSetChanged();
                }
                onItemClickListener.onItemClickListener(helper.getLayoutPosition());
            }
        });
        if (helper.getAdapterPosition() == layoutPosition) {
            jobTv.setTextColor(UIUtils.getColor(R.color.module_text_black));
            jobImage.setVisibility(View.VISIBLE);
        }else {
            jobTv.setTextColor(UIUtils.getColor(R.color.module_text_dark_gray));
            jobImage.setVisibility(View.GONE);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(int pos);
    }
}
