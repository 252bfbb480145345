/*
 * Shows the user's sale cards with title, amount prefixed by ¥, validity span and a state stamp
 * chosen from the card's mark. The background and stamp are set in every branch, so recycled rows
 * never keep another card's look.
 */
package com.renvavan.ylmom.adapter.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.me.MeSaleCardBean;

import java.util.List;

public class MeSaleCardListAdapter extends BaseQuickAdapter<MeSaleCardBean.DataBean,BaseViewHolder> {

    public MeSaleCardListAdapter(List<MeSaleCardBean.DataBean> data) {
        super(R.layout.item_me_sale_card_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeSaleCardBean.DataBean item) {
        helper.setText(R.id.item_me_sale_card_title,item.getName());
        helper.setText(R.id.item_me_sale_card_money,"¥"+item.getAmount());
        // The start and end times are joined as returned, behind a fixed prefix and with a fixed
        // separator between them.
        helper.setText(R.id.item_me_sale_card_time,"有效期："+item.getStarttime()+"至"+item.getEndtime());

        ImageView saleImage= (ImageView) helper.getView(R.id.item_me_sale_card_image);
        RelativeLayout relativeLayout= (RelativeLayout) helper.getView(R.id.item_me_sale_card_all_bg);
        // getMark must not be null, since equals is called on it. Marks "1" and "0" both show a
        // stamp over the yl_me_sale_use background and differ only in the stamp image. Any other
        // mark hides the stamp and uses yl_me_sale_nuuse_bg.
        if (item.getMark().equals("1")){
            saleImage.setImageResource(R.drawable.yl_me_sale_use_tv);
            saleImage.setVisibility(View.VISIBLE);
            relativeLayout.setBackgroundResource(R.drawable.yl_me_sale_use);
        }else if (item.getMark().equals("0")){
            saleImage.setImageResource(R.drawable.yl_me_sale_past_tv);
            relativeLayout.setBackgroundResource(R.drawable.yl_me_sale_use);
            saleImage.setVisibility(View.VISIBLE);
        }else {
            saleImage.setVisibility(View.GONE);
            relativeLayout.setBackgroundResource(R.drawable.yl_me_sale_nuuse_bg);
        }

    }
}
