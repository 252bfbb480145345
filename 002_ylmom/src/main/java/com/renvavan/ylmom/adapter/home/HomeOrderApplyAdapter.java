/*
 * Shows a list of payment methods and lets at most one be selected. The first three rows get a
 * fixed icon and label by position, whatever the item string is. Clicks update the selected index
 * and report it to the registered listener.
 */
package com.renvavan.ylmom.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvavan.ylmom.R;

import java.util.List;

public class HomeOrderApplyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Index of the selected row, where -1 means none. It starts at 0, so the first row, the
     * account balance, is selected before any click.
     */
    private int layoutPosition = 0;

    public HomeOrderApplyAdapter(List<String> mList) {
        super(R.layout.item_home_order_apply, mList);
    }

    @Override

    protected void convert(final BaseViewHolder helper, String item) {

        ImageView picIv = helper.getView(R.id.item_home_order_apply_logo);
        TextView tv = helper.getView(R.id.item_home_order_apply_tv);

        // Icon and label come from the position, not the item string. Rows beyond index 2 keep
        // whatever the recycled view already showed.
        if (helper.getLayoutPosition() == 0) {
            picIv.setImageResource(R.drawable.yl_money);
            tv.setText("账户余额");
        }
        if (helper.getLayoutPosition() == 1) {
            picIv.setImageResource(R.drawable.yl_me_set_data_account_weixin_select);
            tv.setText("微信");
        }
        if (helper.getLayoutPosition() == 2) {
            picIv.setImageResource(R.drawable.yl_me_set_data_account_zfb_select);
            tv.setText("支付宝");
        }

        final ImageView mApplyIv = helper.getView(R.id.item_home_order_apply_iv);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the selected row clears the selection to -1 and updates only its own
                // icon. Clicking another row selects it and redraws all rows so the old check mark
                // goes away.
                if (layoutPosition == helper.getLayoutPosition()) {
                    mApplyIv.setImageResource(R.drawable.yl_home_patriarch_child_unselect);
                    layoutPosition = -1;
                } else {
                    layoutPosition = helper.getLayoutPosition();
                    notifyDataSetChanged();
                }
                // Reports the new index, or -1 after deselecting. A listener must be set first.
                onItemClickListener.onItemClickListener(layoutPosition);

            }
        });

        if (helper.getAdapterPosition() == layoutPosition) {
            mApplyIv.setImageResource(R.drawable.yl_home_patriarch_child_select);
        } else {
            mApplyIv.setImageResource(R.drawable.yl_home_patriarch_child_unselect);
        }
    }

    //恢复不选择状态
    public void setThinksPriceNoSelect() {
        // Clears the selection and redraws every row unchecked.
        layoutPosition = -1;
        notifyDataSetChanged();
    }


    OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
