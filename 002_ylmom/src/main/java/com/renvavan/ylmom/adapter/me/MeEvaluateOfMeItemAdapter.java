/*
 * Shows one tag string per row; MeEvaluateOfMeAdapter creates one of these for each evaluation row
 * to fill its two-column tag grid from the split tag list.
 */
package com.renvavan.ylmom.adapter.me;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvavan.ylmom.R;

import java.util.List;

public class MeEvaluateOfMeItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public MeEvaluateOfMeItemAdapter(List<String> data) {
        super(R.layout.item_me_evaluate_of_me_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_me_evaluate_of_me_item_tv, item);
    }
}
