/*
 * Binds nearby requests into item_home_listpend rows. The fields and taps are the same as the
 * pending list, without a distance label. convert loads a circle-cropped avatar, falling back to
 * yl_defult_handimage, and writes the name, score, money, time, addresses and child count. Dinner
 * and care views appear only when their flags equal "1". The row button reports the adapter
 * position to the registered OnItemClickListener, and the avatar opens CircleHomeActivity with the
 * row's user id.
 */
package com.renvavan.ylmom.adapter.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.home.HomeNearbyListBean;
import com.renvavan.ylmom.ui.activity.base.BaseActivity;
import com.renvavan.ylmom.ui.activity.circle.CircleHomeActivity;
import com.renvavan.ylmom.view.GlideCircleTransform;

import java.util.List;

public class HomeNearbyListAdapter extends BaseQuickAdapter<HomeNearbyListBean.DataBean, BaseViewHolder> {
    String clickRole = "-1";
    private Context context;
    private String role;
    /**
     * Set through setOnItemClickListener; the button handler calls it without a null check, so it
     * must be set before any row's button can be tapped.
     */
    OnItemClickListener onItemClickListener;

    /**
     * The context feeds Glide and is cast to BaseActivity when an avatar is tapped, so it must be
     * a BaseActivity.
     */
    public HomeNearbyListAdapter(Context context, List<HomeNearbyListBean.DataBean> data) {
        super(R.layout.item_home_listpend, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeNearbyListBean.DataBean item) {
        ImageView handIv = helper.getView(R.id.item_pend_hand);
        // With an empty URL the avatar is reset to yl_defult_handimage. A load
        // error falls back to yl_defult_handimage.
        if (!TextUtils.isEmpty(item.getPhotourl())) {
            Glide.with(context)
                    .load(item.getPhotourl())
                    .error(R.drawable.yl_defult_handimage)
                    .transform(new GlideCircleTransform(context))
                    .into(handIv);
        } else {
            // A null model makes Glide fail the request at once, which puts the error drawable,
            // circle-cropped, into the view.
            Glide.with(context)
                    .load((String) null)
                    .error(R.drawable.yl_defult_handimage)
                    .transform(new GlideCircleTransform(context))
                    .into(handIv);
        }
        helper.setText(R.id.item_pend_name, item.getNickname());
        helper.setText(R.id.item_pend_xr_num, item.getScore());
        helper.setText(R.id.item_pend_money, "¥ " + item.getAmount());
        helper.setText(R.id.item_pend_thinks_money, "含感谢费 ¥ " + item.getThank());
        helper.setText(R.id.item_pend_time, item.getYtime());
        helper.setText(R.id.item_pend_start, item.getAddress());
        helper.setText(R.id.item_pend_end, item.getDest());
        // A child count of 2 shows as "2个"; the same count sets the dinner portions below.
        helper.setText(R.id.item_pend_kejie_num, item.getChildnum() + "个");

        TextView dinnerTv = helper.getView(R.id.item_pend_dinner_tv);
        TextView dinnerBottom = helper.getView(R.id.item_order_all_dinner_bottom);
        // isdining must be non-null. Only "1" shows the dinner views, e.g. 3 children give "3份".
        // Setting visibility on both branches resets recycled rows.
        if (item.getIsdining().equals("1")) {
            dinnerTv.setText(item.getChildnum() + "份");
            dinnerTv.setVisibility(View.VISIBLE);
            dinnerBottom.setVisibility(View.VISIBLE);
        } else {
            dinnerTv.setVisibility(View.GONE);
            dinnerBottom.setVisibility(View.GONE);
        }

        TextView khBottom = helper.getView(R.id.item_pend_kh_time_bottom);
        TextView khTime = helper.getView(R.id.item_pend_kh_time);
        // iscare must be non-null too: "1" shows the care hours, so caretime 2 gives "2h", and
        // otherwise both care views are set to GONE.
        if (item.getIscare().equals("1")) {
            khBottom.setVisibility(View.VISIBLE);
            khTime.setVisibility(View.VISIBLE);
            khTime.setText(item.getCaretime() + "h");
        } else {
            khBottom.setVisibility(View.GONE);
            khTime.setVisibility(View.GONE);
        }
        helper.getView(R.id.item_pend_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter position is read at tap time, so it follows inserts and removals
                // made since binding; during a removal it can be -1.
                onItemClickListener.onItemClickListener(helper.getAdapterPosition());
            }
        });
        handIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Opens CircleHomeActivity for this row's user, passing the user id under the key
                // pUsid.
                bundle.putString("pUsid", item.getUserid());
                ((BaseActivity) context).goToActivity(CircleHomeActivity.class, bundle);
            }
        });
    }

    /**
     * Only one listener is kept; each call replaces the last.
     */
    public void setOnItemClickListener(HomeNearbyListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the tapped row's adapter position from the row button.
     */
    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }
}
