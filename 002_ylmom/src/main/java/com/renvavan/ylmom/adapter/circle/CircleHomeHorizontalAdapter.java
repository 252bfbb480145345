/*
 * Renders CircleHomeBean score tags as labels in the yl_circle_home_horizontal layout, one tag per
 * row.
 */
package com.renvavan.ylmom.adapter.circle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.circle.CircleHomeBean;

import java.util.List;

public class CircleHomeHorizontalAdapter extends BaseQuickAdapter<CircleHomeBean.DataBean.ScoretagBean, BaseViewHolder> {

    public CircleHomeHorizontalAdapter(List<CircleHomeBean.DataBean.ScoretagBean> data) {
        super(R.layout.yl_circle_home_horizontal, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CircleHomeBean.DataBean.ScoretagBean item) {
        // The label is the tag followed by its count in brackets, so tag "Nice" with count 3 reads
        // "Nice(3)".
        helper.setText(R.id.item_circle_home_horizontal_tv, item.getTag() + "(" + item.getTcount() + ")");
    }
}
