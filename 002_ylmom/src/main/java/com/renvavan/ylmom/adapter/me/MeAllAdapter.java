/*
 * Inflates item_me_all once for each string in the list; convert binds nothing, so every row shows
 * the layout unchanged and only the list size matters.
 */
package com.renvavan.ylmom.adapter.me;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvavan.ylmom.R;

import java.util.List;

public class MeAllAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public MeAllAdapter(List<String> data) {
        super(R.layout.item_me_all, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
}
