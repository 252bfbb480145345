/*
 * Lists bank cards, with each row showing the full card number, the bank name, the holder name and
 * a bank logo. Glide loads a bitmap and sets it as the background of the row's RelativeLayout. The
 * Context is kept only for those Glide loads.
 */
package com.renvavan.ylmom.adapter.me;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.me.MeMoneyBankCardBean;

import java.util.List;

public class MeMoneyBankCardListAdapter extends BaseQuickAdapter<MeMoneyBankCardBean.DataBean, BaseViewHolder> {
    OnItemClickListener onItemClickListener;
    private final Context context;

    public MeMoneyBankCardListAdapter(List<MeMoneyBankCardBean.DataBean> data, Context context) {
        super(R.layout.item_me_me_bank_card_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MeMoneyBankCardBean.DataBean item) {
        // Unlike MeMoneyAddBankCardAdapter, this adapter shows the card number as stored, with no
        // masking.
        helper.setText(R.id.item_money_add_bank_card_num, item.getCard());
        helper.setText(R.id.item_money_add_bank_card_bank, item.getBankname());
        helper.setText(R.id.item_money_add_bank_card_name, item.getName());

        ImageView ivLogo = helper.getView(R.id.item_bank_card_image_logo);
        final RelativeLayout allLL = helper.getView(R.id.item_bank_card_all_ll);
        Glide.with(context).load(item.getIcon()).into(ivLogo);
        // The bitmap is delivered to a ViewTarget on the RelativeLayout, because the image is
        // applied as a background rather than shown in an ImageView. A rebind into the same layout
        // replaces the pending request.
        Glide.with(context)
                .load(item.getBgimg())
                .asBitmap()
                .into(new ViewTarget<RelativeLayout, Bitmap>(allLL) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        Drawable drawable = new BitmapDrawable(resource);
                        // setBackground is only available from API 16, so on older versions the
                        // background image is not applied.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            allLL.setBackground(drawable);
                        }
                    }
                });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @SuppressWarnings("SameParameterValue")
    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }
}
