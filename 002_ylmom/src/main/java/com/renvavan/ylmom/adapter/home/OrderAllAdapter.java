/*
 * Shows open orders as cards with the requester's nickname, points, time, start and destination,
 * child count, distance and avatar, plus two indicator icons for care and dining. The button on
 * each card hands the adapter position and the bound order bean to OnItemClickListener. That
 * listener field is read only when the button is tapped, so it can be set after binding.
 */
package com.renvavan.ylmom.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.home.HomeOrderBean;
import com.renvavan.ylmom.view.GlideCircleTransform;

import java.util.List;

public class OrderAllAdapter extends BaseQuickAdapter<HomeOrderBean.DataBean, BaseViewHolder> {

    /**
     * Used to start each Glide request for the avatar.
     */
    private Context context;
    OnItemClickListener onItemClickListener;

    public OrderAllAdapter(List<HomeOrderBean.DataBean> data, Context context) {
        super(R.layout.item_order_all, data);
        this.context=context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final HomeOrderBean.DataBean item) {

        helper.setText(R.id.item_home_order_name,item.getNickname());
        helper.setText(R.id.item_home_order_xr_num,item.getIntegral());
        helper.setText(R.id.item_home_order_time,item.getYtime());

        helper.setText(R.id.item_home_order_start,item.getAddress());
        helper.setText(R.id.item_home_order_end,item.getDest());
        helper.setText(R.id.item_home_order_kejie_num,item.getChildnum());
        // Distance is shown in metres: an epd of 350 becomes "  距离350米", with two leading spaces.
        helper.setText(R.id.item_home_order_jl,"  距离"+item.getEpd()+"米");

        ImageView khIv=helper.getView(R.id.item_home_order_kh_iv);
        ImageView dinnerIv=helper.getView(R.id.item_home_order_dinner_iv);
        ImageView handIv=helper.getView(R.id.item_home_order_hand);

        if(!TextUtils.isEmpty(item.getPhotourl())){
            Glide.with(context)
                    .load(item.getPhotourl())
                    .transform(new GlideCircleTransform(context))
                    .into(handIv);
        }else{
            // Loading a null model replaces any earlier request on this recycled view and shows
            // the default avatar through the error drawable.
            Glide.with(context)
                    .load((String) null)
                    .error(R.drawable.yl_defult_handimage)
                    .into(handIv);
        }

        // Only the exact string "1" counts as set; any other value shows the unselected icon, and
        // the dining flag below follows the same rule.
        if(item.getIscare().equals("1")){
            khIv.setImageResource(R.drawable.yl_home_patriarch_child_select);
        }else{
            khIv.setImageResource(R.drawable.yl_home_patriarch_child_unselect);
        }

        if(item.getIsdining().equals("1")){
            dinnerIv.setImageResource(R.drawable.yl_home_patriarch_child_select);
        }else {
            dinnerIv.setImageResource(R.drawable.yl_home_patriarch_child_unselect);
        }

        helper.getView(R.id.item_home_order_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes getAdapterPosition at tap time, so the index reflects any inserts or
                // removals since binding.
                onItemClickListener.onItemClickListener(helper.getAdapterPosition(), item);
            }
        });

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener{
        void onItemClickListener(int pos, HomeOrderBean.DataBean order);
    }
}
