/*
 * Binds CircleHomeBean comment entries into item_circle_home_vertical rows. It sets content, time
 * and nickname text, loads the avatar through Glide with GlideCircleTransform, picks a sex icon
 * and sets a star rating. The steps match CircleHomeAllAdapter's, so a change to the shared layout
 * affects both adapters.
 */
package com.renvavan.ylmom.adapter.circle;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.circle.CircleHomeBean;
import com.renvavan.ylmom.view.GlideCircleTransform;
import com.renvavan.ylmom.view.ratingbar.BaseRatingBar;

import java.util.List;

public class CircleHomeVerticalAdapter extends BaseQuickAdapter<CircleHomeBean.DataBean.OslstBean, BaseViewHolder> {
    private Context context;

    public CircleHomeVerticalAdapter(List<CircleHomeBean.DataBean.OslstBean> data, Context context) {
        super(R.layout.item_circle_home_vertical, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, CircleHomeBean.DataBean.OslstBean item) {
        helper.setText(R.id.yl_circle_home_vertical_content, item.getContent());
        helper.setText(R.id.yl_circle_home_vertical_time, item.getTime());
        helper.setText(R.id.yl_circle_home_vertical_nickname, item.getNickname());
        ImageView circleHomevertDialg = helper.getView(R.id.yl_circle_home_vertical_hand);
        ImageView sex = helper.getView(R.id.yl_circle_home_vertical_sex);
        BaseRatingBar bb = helper.getView(R.id.yl_circle_home_vertical_bb);
        // Turned non-clickable so the rating bar only shows the score.
        bb.setClickable(false);
        // No load starts for an empty or null photo URL.
        if (!TextUtils.isEmpty(item.getPhoto()))
            Glide.with(context).load(item.getPhoto()).transform(new GlideCircleTransform(context)).into(circleHomevertDialg);
        // Only sex "1" shows the boy icon; all other values show the girl icon.
        if (item.getSex().equals("1")) {
            sex.setImageResource(R.drawable.yl_circle_boy);
        } else {
            sex.setImageResource(R.drawable.yl_circle_girl);
        }
        // getScore is a string parsed to a float, so "3" gives 3.0f. Non-numeric text throws
        // NumberFormatException.
        bb.setRating(Float.parseFloat(item.getScore()));
    }
}
