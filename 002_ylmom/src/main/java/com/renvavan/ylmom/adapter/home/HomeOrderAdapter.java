/*
 * Binds orders into item_home_order rows. convert writes the name, integral, time, addresses,
 * child count and distance, and loads a circle-cropped avatar. It shows the care and dining flags
 * as a selected or unselected icon. The row button passes both the live adapter position and the
 * bound bean to the listener set through setOnItemClickListener, and the avatar opens
 * CircleHomeActivity for the row's user.
 */
package com.renvavan.ylmom.adapter.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.home.HomeOrderBean;
import com.renvavan.ylmom.ui.activity.base.BaseActivity;
import com.renvavan.ylmom.ui.activity.circle.CircleHomeActivity;
import com.renvavan.ylmom.view.GlideCircleTransform;

import java.util.List;

public class HomeOrderAdapter extends BaseQuickAdapter<HomeOrderBean.DataBean, BaseViewHolder> {
    private Context context;
    /**
     * Called without a null check from the row button, so it must be set before a button can be
     * tapped.
     */
    OnItemClickListener onItemClickListener;

    /**
     * The list comes first and the context second; the context must be a BaseActivity because an
     * avatar tap casts it.
     */
    public HomeOrderAdapter(List<HomeOrderBean.DataBean> data, Context context) {
        super(R.layout.item_home_order, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeOrderBean.DataBean item) {
        helper.setText(R.id.item_home_order_name, item.getNickname());
        // The integral value fills the view with the xr_num id used for the score in the other
        // home lists.
        helper.setText(R.id.item_home_order_xr_num, item.getIntegral());
        helper.setText(R.id.item_home_order_time, item.getYtime());
        helper.setText(R.id.item_home_order_start, item.getAddress());
        helper.setText(R.id.item_home_order_end, item.getDest());
        helper.setText(R.id.item_home_order_kejie_num, item.getChildnum() + "个");
        // Distance is in 米 with two leading spaces, e.g. epd 350 gives "  距离350米".
        helper.setText(R.id.item_home_order_jl, "  距离" + item.getEpd() + "米");
        ImageView khIv = helper.getView(R.id.item_home_order_kh_iv);
        ImageView dinnerIv = helper.getView(R.id.item_home_order_dinner_iv);
        ImageView handIv = helper.getView(R.id.item_home_order_hand);
        // No error placeholder is set for a photo URL, and an empty URL shows
        // yl_defult_handimage.
        if (!TextUtils.isEmpty(item.getPhotourl())) {
            Glide.with(context)
                    .load(item.getPhotourl())
                    .transform(new GlideCircleTransform(context))
                    .into(handIv);
        } else {
            // The null model fails the request, so the error drawable is shown, and no circle
            // transform is applied on this path.
            Glide.with(context)
                    .load((String) null)
                    .error(R.drawable.yl_defult_handimage)
                    .into(handIv);
        }
        // iscare and isdining must be non-null. Each flag is "1" for the selected icon, and any
        // other value gives the unselected one. Both branches set the image so recycled rows are
        // reset.
        if (item.getIscare().equals("1")) {
            khIv.setImageResource(R.drawable.yl_home_patriarch_child_select);
        } else {
            khIv.setImageResource(R.drawable.yl_home_patriarch_child_unselect);
        }
        if (item.getIsdining().equals("1")) {
            dinnerIv.setImageResource(R.drawable.yl_home_patriarch_child_select);
        } else {
            dinnerIv.setImageResource(R.drawable.yl_home_patriarch_child_unselect);
        }
        helper.getView(R.id.item_home_order_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the bean bound to this row with the position read at tap time, so the
                // listener need not look the item up.
                onItemClickListener.onItemClickListener(helper.getAdapterPosition(), item);
            }
        });
        handIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The avatar tap passes the row's user id under the key pUsid to
                // CircleHomeActivity.
                bundle.putString("pUsid", item.getUserid());
                ((BaseActivity) context).goToActivity(CircleHomeActivity.class, bundle);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Row button callback, given the adapter position and the bean that was bound to the row.
     */
    public interface OnItemClickListener {
        void onItemClickListener(int position, HomeOrderBean.DataBean dataBean);
    }
}
