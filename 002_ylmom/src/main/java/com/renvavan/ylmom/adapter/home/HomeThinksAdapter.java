/*
 * Lists preset amounts as selectable chips, each showing the amount with a 元 suffix, and
 * highlights at most one chip. layoutPosition holds the selection and starts at 0, so the first
 * amount is highlighted at first. Clicks toggle it, rebinding restyles every chip, and the
 * listener receives the resulting selection index.
 */
package com.renvavan.ylmom.adapter.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.utils.UIUtils;

import java.util.List;

public class HomeThinksAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    private int layoutPosition = 0;
    OnItemClickListener onItemClickListener;

    public HomeThinksAdapter(List<String> data) {
        super(R.layout.item_home_order_thinks, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        final LinearLayout mPricell = helper.getView(R.id.module_item_home_order_thinks);
        final TextView mPriceTv = helper.getView(R.id.module_item_home_order_thinks_tv);
        mPriceTv.setText(item+"元");
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the selected chip greys it at once and sets -1 without a full refresh.
                // Tapping another chip records it and rebinds all rows so only that one is
                // highlighted.
                if (layoutPosition == helper.getLayoutPosition()) {
                    mPricell.setBackgroundResource(R.drawable.yl_e6e6e6_thinks_bg);
                    mPriceTv.setTextColor(UIUtils.getColor(R.color.module_text_grey));
                    layoutPosition = -1;
                }else{
                    layoutPosition = helper.getLayoutPosition();
                    notifyDataSetChanged();
                }
                // Reports the new selection rather than the tapped row, so a deselect passes -1.
                onItemClickListener.onItemClickListener(layoutPosition);
            }
        });
        if (helper.getAdapterPosition() == layoutPosition) {
            mPricell.setBackgroundResource(R.drawable.yl_d6226c_thinks_bg);
            mPriceTv.setTextColor(UIUtils.getColor(R.color.module_thinks_select));
        }else {
            mPricell.setBackgroundResource(R.drawable.yl_e6e6e6_thinks_bg);
            mPriceTv.setTextColor(UIUtils.getColor(R.color.module_text_grey));
        }
    }

    /**
     * Clears the selection from outside the list and rebinds so every chip shows the grey style.
     */
    public void setThinksPriceNoSelect() {
        layoutPosition = -1;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClickListener(int pos);
    }
}
