/*
 * Shows bank cards with a masked number, the bank name, the holder name, a bank logo, and a
 * background image. Glide loads the background as a bitmap and sets it on the row's
 * RelativeLayout. Each row's delete image sends the row's adapter position to the listener
 * registered through setOnItemClickListener, which must be set before any tap. The Context is kept
 * for the Glide loads.
 */
package com.renvavan.ylmom.adapter.me;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.me.MeMoneyBankCardBean;

import java.util.List;

public class MeMoneyAddBankCardAdapter extends BaseQuickAdapter<MeMoneyBankCardBean.DataBean, BaseViewHolder> {
    MeMoneyAddBankCardAdapter.OnItemClickListener onItemClickListener;
    private final Context context;

    public MeMoneyAddBankCardAdapter(List<MeMoneyBankCardBean.DataBean> data, Context context) {
        super(R.layout.item_me_me_bank_card, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, MeMoneyBankCardBean.DataBean item) {
        TextView tvCardNum = helper.getView(R.id.item_money_add_bank_card_num);
        String cardNum = item.getCard();
        // Numbers longer than 7 characters show the first 4 and last 4 digits around fixed
        // asterisk groups; for example "6222021234567890" becomes "6222 **** **** **** 7890".
        // Numbers of 7 or fewer characters are shown in full, and a null number throws at
        // length().
        if (cardNum.length() > 7) {
            tvCardNum.setText(cardNum.substring(0, 4) + " **** **** **** " + cardNum.substring(cardNum.length() - 4, cardNum.length()));
        } else {
            tvCardNum.setText(cardNum);
        }
        helper.setText(R.id.item_money_add_bank_card_bank, item.getBankname());
        helper.setText(R.id.item_money_add_bank_card_name, item.getName());

        ImageView ivLogo = helper.getView(R.id.item_bank_card_image_logo);
        final RelativeLayout allLL = helper.getView(R.id.item_bank_card_all_ll);
        ImageView bankView = helper.getView(R.id.item_money_add_bank_card_delete);
        bankView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The adapter position is read at tap time, so it stays correct after earlier
                // removals shift the rows; it is -1 while a just-removed row is still on screen.
                onItemClickListener.onItemClickListener(helper.getAdapterPosition());
            }
        });
        Glide.with(context).load(item.getIcon()).into(ivLogo);
        // A ViewTarget on the RelativeLayout receives the bitmap, because a layout background
        // can't be filled the way an ImageView is. Glide keeps the request on that view, so a
        // later load into the same layout replaces it.
        Glide.with(context)
                .load(item.getBgimg())
                .asBitmap()
                .into(new ViewTarget<RelativeLayout, Bitmap>(allLL) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        Drawable drawable = new BitmapDrawable(resource);
                        // View.setBackground exists only from API 16 (JELLY_BEAN), so on older
                        // devices the row keeps its layout background.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            allLL.setBackground(drawable);
                        }
                    }
                });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }
}
