/*
 * Shows evaluation tags that can each be toggled independently. Checked state is kept in a map
 * keyed by row position, which callers read through getMap.
 */
package com.renvavan.ylmom.adapter.home;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.home.HomeTagBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeOrderEvaluateAdapter extends BaseQuickAdapter<HomeTagBean.DataBean.TagBean, BaseViewHolder> {
    /**
     * Maps row position to checked state. An entry is added as false the first time a row is
     * bound, so rows never bound have no entry at all.
     */
    public Map<Integer, Boolean> isCheck = new HashMap<Integer, Boolean>();

    public HomeOrderEvaluateAdapter(List<HomeTagBean.DataBean.TagBean> mList) {
        super(R.layout.item_me_evaluate_of_me_item, mList);
    }

    @Override
    protected void convert(final BaseViewHolder helper, HomeTagBean.DataBean.TagBean item) {
        final TextView textView = helper.getView(R.id.item_me_evaluate_of_me_item_tv);
        textView.setText(item.getName());

        if (isCheck.get(helper.getLayoutPosition()) == null) {
            isCheck.put(helper.getLayoutPosition(), false);
        }

        helper.itemView.setTag(helper.getLayoutPosition());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips this row's state and redraws every row so the backgrounds match the map.
                if (isCheck.get(helper.getLayoutPosition())) {
                    isCheck.put(helper.getLayoutPosition(), false);
                } else {
                    isCheck.put(helper.getLayoutPosition(), true);
                }

                notifyDataSetChanged();
            }
        });

        // Checked rows get the highlighted background and unchecked rows the grey one.
        if (isCheck.get(helper.getLayoutPosition())) {
            textView.setBackgroundResource(R.drawable.yl_d6226c_thinks_bg);
        } else {
            textView.setBackgroundResource(R.drawable.yl_e6e6e6_thinks_bg);
        }
    }

    public Map<Integer, Boolean> getMap() {
        return isCheck;
    }
}
