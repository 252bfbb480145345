/*
 * Fills item_circle_home_vertical rows from CircleAllEvaluateBean entries: content, time and
 * nickname text, a circle-cropped avatar, a sex icon and a star rating. The layout and binding
 * steps match CircleHomeVerticalAdapter's, and only the bean type differs.
 */
package com.renvavan.ylmom.adapter.circle;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.circle.CircleAllEvaluateBean;
import com.renvavan.ylmom.view.GlideCircleTransform;
import com.renvavan.ylmom.view.ratingbar.BaseRatingBar;

import java.util.List;

public class CircleHomeAllAdapter extends BaseQuickAdapter<CircleAllEvaluateBean.DataBean, BaseViewHolder> {
    private Context context;

    public CircleHomeAllAdapter(List<CircleAllEvaluateBean.DataBean> data, Context context) {
        super(R.layout.item_circle_home_vertical, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleAllEvaluateBean.DataBean item) {
        helper.setText(R.id.yl_circle_home_vertical_content, item.getContent());
        helper.setText(R.id.yl_circle_home_vertical_time, item.getTime());
        helper.setText(R.id.yl_circle_home_vertical_nickname, item.getNickname());
        ImageView circleHomevertDialg = helper.getView(R.id.yl_circle_home_vertical_hand);
        ImageView sex = helper.getView(R.id.yl_circle_home_vertical_sex);
        BaseRatingBar bb = helper.getView(R.id.yl_circle_home_vertical_bb);
        // Made non-clickable so the bar just displays the score.
        bb.setClickable(false);
        // Nothing is requested when the photo URL is null or empty.
        if (!TextUtils.isEmpty(item.getPhoto()))
            Glide.with(context).load(item.getPhoto()).transform(new GlideCircleTransform(context)).into(circleHomevertDialg);
        // Sex "1" gets the boy icon, and any other value gets the girl icon.
        if (item.getSex().equals("1")) {
            sex.setImageResource(R.drawable.yl_circle_boy);
        } else {
            sex.setImageResource(R.drawable.yl_circle_girl);
        }
        // The score arrives as a string, so "4.5" becomes 4.5f. Non-numeric text throws
        // NumberFormatException, and null throws NullPointerException.
        bb.setRating(Float.parseFloat(item.getScore()));
    }
}
