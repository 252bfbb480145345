/*
 * Renders a single-choice list of industry entries. Each row shows the entry name; the selected
 * row gets dark text and a visible marker image, while the other rows get gray text and a hidden
 * marker. The selection is the shared index layoutPosition, which starts at 0, so the first entry
 * is preselected. A click either clears the selection or moves it, then passes the clicked
 * position and the entry name to the listener, which must be set before any click.
 */
package com.renvavan.ylmom.adapter.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.home.HomeTagBean;
import com.renvavan.ylmom.utils.UIUtils;

import java.util.List;

public class MeChangeDataJobAdapter extends BaseQuickAdapter<HomeTagBean.DataBean.IndustryBean, BaseViewHolder> {
    OnItemClickListener onItemClickListener;
    /**
     * Selected row's position, or -1 after the selected row is tapped again.
     */
    private int layoutPosition = 0;

    public MeChangeDataJobAdapter(List<HomeTagBean.DataBean.IndustryBean> data) {
        super(R.layout.item_me_change_data_job, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final HomeTagBean.DataBean.IndustryBean item) {
        final TextView jobTv = helper.getView(R.id.module_item_me_change_job_tv);
        final ImageView jobImage = helper.getView(R.id.module_item_me_change_job_iv);
        jobTv.setText(item.getName());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the selected row applies the selected styling to this row directly and
                // sets -1 without a redraw. Tapping another row stores its position, and
                // notifyDataSetChanged restyles all rows.
                if (layoutPosition == helper.getLayoutPosition()) {
                    jobTv.setTextColor(UIUtils.getColor(R.color.module_text_black));
                    jobImage.setVisibility(View.VISIBLE);
                    layoutPosition = -1;
                } else {
                    layoutPosition = helper.getLayoutPosition();
                    notifyDataSetChanged();
                }
                // The listener always gets the clicked row's position and name, whether the tap
                // selected the row or cleared it.
                onItemClickListener.onItemClickListener(helper.getLayoutPosition(), item.getName());
            }
        });
        // Every bind sets both the color and the marker visibility, so a reused view never keeps
        // the styling of another entry.
        if (helper.getAdapterPosition() == layoutPosition) {
            jobTv.setTextColor(UIUtils.getColor(R.color.module_text_black));
            jobImage.setVisibility(View.VISIBLE);
        }else{
            jobTv.setTextColor(UIUtils.getColor(R.color.module_text_dark_gray));
            jobImage.setVisibility(View.GONE);

        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position, String content);
    }
}
