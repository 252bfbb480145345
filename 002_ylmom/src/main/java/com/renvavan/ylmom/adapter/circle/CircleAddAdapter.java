/*
 * Binds item_circle_add rows from CircleAddBean entries: nickname text, a circle-cropped avatar
 * loaded by Glide, a role badge and a sex icon. BaseQuickAdapter calls convert for each bound row,
 * and every Glide request uses the Context given to the constructor.
 */
package com.renvavan.ylmom.adapter.circle;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.circle.CircleAddBean;
import com.renvavan.ylmom.view.GlideCircleTransform;

import java.util.List;

public class CircleAddAdapter extends BaseQuickAdapter<CircleAddBean.DataBean, BaseViewHolder> {
    private Context context;

    public CircleAddAdapter(List<CircleAddBean.DataBean> data, Context context) {
        super(R.layout.item_circle_add, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleAddBean.DataBean item) {
        helper.setText(R.id.yl_circle_add_name, item.getNickname());
        ImageView circleHomevertDialg = helper.getView(R.id.yl_circle_add_hand);
        ImageView job = helper.getView(R.id.yl_circle_add_logo);
        ImageView sex = helper.getView(R.id.yl_circle_add_sex);
        // No load starts for a null or empty URL, and the view then shows yl_defult_handimage.
        if (!TextUtils.isEmpty(item.getPhotourl()))
            Glide.with(context).load(item.getPhotourl()).transform(new GlideCircleTransform(context)).into(circleHomevertDialg);
        else {
            // Clearing first cancels any request still pending on this recycled view, so a late
            // image from the row it showed before cannot replace the default.
            Glide.clear(circleHomevertDialg);
            circleHomevertDialg.setImageResource(R.drawable.yl_defult_handimage);
        }
        // Role "1" shows yl_circle_mm, "2" shows yl_circle_site, and any other role hides the
        // badge. A null role throws NullPointerException because equals is called on it.
        if (item.getRole().equals("1")) {
            job.setImageResource(R.drawable.yl_circle_mm);
            job.setVisibility(View.VISIBLE);
        } else if (item.getRole().equals("2")) {
            job.setImageResource(R.drawable.yl_circle_site);
            job.setVisibility(View.VISIBLE);
        } else {
            job.setVisibility(View.GONE);
        }

        // Only sex "1" gets the boy icon; every other value, including an empty string, gets the
        // girl icon.
        if (item.getSex().equals("1")) {
            sex.setImageResource(R.drawable.yl_circle_boy);
        } else {
            sex.setImageResource(R.drawable.yl_circle_girl);
        }

    }
}
