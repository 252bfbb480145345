/*
 * Builds a list of entries from MeMainLayoutBean items, each row showing the item's drawable
 * resource and its name.
 */
package com.renvavan.ylmom.adapter.me;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.me.MeMainLayoutBean;

import java.util.List;

public class MeMainLayoutAdapter extends BaseQuickAdapter<MeMainLayoutBean, BaseViewHolder> {
    public MeMainLayoutAdapter(List<MeMainLayoutBean> data) {
        super(R.layout.item_me_main_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeMainLayoutBean item) {
        helper.setImageResource(R.id.item_me_main_iv, item.getDrawableAdr());
        helper.setText(R.id.item_me_main_tv, item.getLayoutName());
        // Only adapter position 5, the sixth entry, makes tv_remark visible; no other position
        // changes its visibility.
        if (helper.getAdapterPosition()==5){
            helper.getView(R.id.tv_remark).setVisibility(View.VISIBLE);
        }
    }
}
