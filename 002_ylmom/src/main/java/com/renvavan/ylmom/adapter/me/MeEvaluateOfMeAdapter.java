/*
 * Renders received evaluations. Each row shows a nickname and a time, optional content text, a
 * display-only star rating parsed from the score string, an avatar, and a two-column grid of tags
 * split from a comma-separated string. The tag grid is a nested RecyclerView that gets a new
 * GridLayoutManager and a new MeEvaluateOfMeItemAdapter on every bind. The Context is kept for
 * Glide and for the nested layout manager.
 */
package com.renvavan.ylmom.adapter.me;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.me.MeEvaluateBean;
import com.renvavan.ylmom.view.GlideCircleTransform;
import com.renvavan.ylmom.view.ratingbar.BaseRatingBar;

import java.util.ArrayList;
import java.util.List;

public class MeEvaluateOfMeAdapter extends BaseQuickAdapter<MeEvaluateBean.DataBean, BaseViewHolder> {

    private Context context;

    public MeEvaluateOfMeAdapter(List<MeEvaluateBean.DataBean> data,Context context) {
        super(R.layout.item_me_evaluate_of_me, data);
        this.context=context;
    }


    @Override
    protected void convert(BaseViewHolder helper, MeEvaluateBean.DataBean item) {
        helper.setText(R.id.yl_me_evaluate_me_name,item.getNickname());
        helper.setText(R.id.yl_me_evaluate_me_time, item.getTime());
        TextView contentTv = helper.getView(R.id.yl_me_evaluate_me_content);
        // Empty content uses GONE, so the row collapses instead of keeping a blank gap.
        if (!TextUtils.isEmpty(item.getContent())){
            contentTv.setText(item.getContent());
            contentTv.setVisibility(View.VISIBLE);
        }else{
            contentTv.setVisibility(View.GONE);
        }

        BaseRatingBar bb = helper.getView(R.id.yl_me_evaluate_me_bb);
        // Disabling both clicking and scrolling leaves the bar display-only, so the user cannot
        // change the shown score.
        bb.setClickable(false);
        bb.setScrollable(false);
        RecyclerView recyclerView = helper.getView(R.id.yl_me_evaluate_me_rv);
        ImageView iv = helper.getView(R.id.yl_me_evaluate_me_head);

        // The score must be numeric text such as "4.5"; non-numeric text makes parseFloat throw
        // NumberFormatException, and null throws NullPointerException.
        bb.setRating(Float.parseFloat(item.getScore()));

        // 评价
        String str = item.getTags();
        // Splitting "a,b" gives ["a","b"], and trailing empty pieces are dropped, so "a,b," also
        // gives two tags. A null tags value throws here, before the emptiness check below.
        String[] strs = str.split(",");
        List<String> stringList = new ArrayList<>();
        for (int i = 0, len = strs.length; i < len; i++) {
            stringList.add(strs[i]);
        }

        if (!TextUtils.isEmpty(item.getPhoto())){
            Glide.with(context).load(item.getPhoto())
                    .transform(new GlideCircleTransform(context)).into(iv);

        }else{
            Glide.with(context).load((String) null).into(iv);
        }
        // The check runs on the raw tag string: an empty string hides the grid, even though
        // splitting it produced one empty element.
        if (!TextUtils.isEmpty(str)) {
            recyclerView.setVisibility(View.VISIBLE);
            GridLayoutManager manager = new GridLayoutManager(context, 2);
            recyclerView.setLayoutManager(manager);
            MeEvaluateOfMeItemAdapter meEvaluateOfMeItemAdapter = new MeEvaluateOfMeItemAdapter(stringList);
            recyclerView.setAdapter(meEvaluateOfMeItemAdapter);

            // setHasFixedSize tells RecyclerView that adapter changes don't alter the inner list's
            // own size, and setFocusable(false) keeps the inner list from taking focus.
            recyclerView.setHasFixedSize(true);
            recyclerView.setFocusable(false);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }
}
