/*
 * Renders a single-choice list of payment options from a string list without reading the strings:
 * rows 0 and 1 get a fixed logo and label, and a check image marks the selected row. The selection
 * is one shared index, layoutPosition, which starts at 0, so the first row is checked on first
 * display. A row click either clears the selection or moves it and redraws, then reports the
 * resulting index to the listener. setThinksPriceNoSelect clears the selection from outside. The
 * listener must be set before any click.
 */
package com.renvavan.ylmom.adapter.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvavan.ylmom.R;

import java.util.List;

public class HomeChongZhiAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    OnItemClickListener onItemClickListener;
    /**
     * Index of the checked row, or -1 for none; convert compares it with each row's adapter
     * position to pick the check image.
     */
    private int layoutPosition = 0;

    public HomeChongZhiAdapter(List<String> data) {
        super(R.layout.item_me_cz, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        final ImageView logo = helper.getView(R.id.item_cz_logo);
        final TextView name = helper.getView(R.id.item_cz_name);
        final ImageView selectIv = helper.getView(R.id.item_cz_cb_iv);
        // Only positions 0 and 1 get a logo and label here; rows past 1 get none set.
        if (helper.getLayoutPosition() == 0){
            logo.setImageResource(R.drawable.yl_me_tx_zfb);
            name.setText("支付宝");
        }
        if (helper.getLayoutPosition() == 1){
            logo.setImageResource(R.drawable.yl_me_share_weixin);
            name.setText("微信支付");
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the checked row swaps only this view's image and sets -1 without a
                // redraw. Tapping another row stores its position, and notifyDataSetChanged
                // rebinds every row so the old check goes away. Example: with row 0 selected,
                // tapping row 1 sends 1 to the listener, and tapping row 1 again sends -1.
                if (layoutPosition == helper.getLayoutPosition()) {
                    selectIv.setImageResource(R.drawable.yl_me_tx_unselect);
                    layoutPosition = -1;
                } else {

                    layoutPosition = helper.getLayoutPosition();
                    notifyDataSetChanged();
                }
                onItemClickListener.onItemClickListener(layoutPosition);
            }
        });
        if (helper.getAdapterPosition() == layoutPosition) {
            selectIv.setImageResource(R.drawable.yl_me_tx_select);
        }else{
            selectIv.setImageResource(R.drawable.yl_me_tx_unselect);

        }
    }

    /**
     * Sets no selection and rebinds all rows so every check image shows the unselected state.
     */
    public void setThinksPriceNoSelect() {
        layoutPosition = -1;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }
}
