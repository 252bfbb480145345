/*
 * Builds item_circle_list rows: the remark as the name, a round 60dp avatar, role and sex icons,
 * and a tvIndex letter header shown only on the first row of each letter group. Glide loads the
 * avatar into a SimpleTarget, and BitmapUtils then scales and crops it. A position tag on the
 * avatar view keeps late images off recycled rows. The header logic reads neighbouring items from
 * mData.
 */
package com.renvavan.ylmom.adapter.circle;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.circle.CircleListBean;
import com.renvavan.ylmom.utils.BitmapUtils;
import com.renvavan.ylmom.utils.LogUtil;
import com.renvavan.ylmom.utils.UIUtils;

import java.util.List;

public class CircleListAdapter extends BaseQuickAdapter<CircleListBean.DataBean, BaseViewHolder> {
    private Context context;

    public CircleListAdapter(List<CircleListBean.DataBean> data, Context context) {
        super(R.layout.item_circle_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleListBean.DataBean item) {
        helper.setText(R.id.item_circle_list_name, item.getRemark());
        ImageView but = helper.getView(R.id.item_circle_list_hand);
        ImageView sex = helper.getView(R.id.item_circle_list_sex);
        ImageView ident = helper.getView(R.id.item_circle_list_ident);
        TextView tvIndex = helper.getView(R.id.tvIndex);
        // Reset to the default first so a recycled view does not show the previous row's avatar
        // while the new one loads.
        but.setImageResource(R.drawable.yl_defult_handimage);
        but.setTag(helper.getLayoutPosition());
        LogUtil.i("handView.getTag()===" + but.getTag());
        // Captured at bind time. The callback compares it with the view's current tag and drops
        // the bitmap if the view has since been rebound to another position.
        final Object loadTag = but.getTag();
        if (("" + but.getTag()).equals("" + helper.getLayoutPosition())) {
            if (!TextUtils.isEmpty(item.getPhotourl()))
                Glide.with(context).load(item.getPhotourl()).asBitmap().placeholder(R.drawable.yl_defult_handimage).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (!loadTag.equals(but.getTag())) {
                            return;
                        }
                        // dp2px(60) for both sides gives a 60dp square, which is then cropped to a
                        // circle.
                        Bitmap cb = BitmapUtils.zoom(resource, UIUtils.dp2px(60), UIUtils.dp2px(60));
                        cb = BitmapUtils.circleBitmap(cb);
                        but.setImageBitmap(cb);
                    }
                });
        }
        // Role "1" and "2" each pick a badge and show it, and "0" hides it.
        if (item.getRole().equals("1")) {
            ident.setImageResource(R.drawable.yl_circle_mm);
            ident.setVisibility(View.VISIBLE);
        } else if (item.getRole().equals("2")) {
            ident.setImageResource(R.drawable.yl_circle_site);
            ident.setVisibility(View.VISIBLE);
        } else if (item.getRole().equals("0")) {
            ident.setVisibility(View.GONE);
        }
        // Sex "1" shows the boy icon, "0" shows the girl icon, and any other value hides the icon.
        if (item.getSex().equals("1")) {
            sex.setImageResource(R.drawable.yl_circle_boy);
            sex.setVisibility(View.VISIBLE);
        } else if (item.getSex().equals("0")) {
            sex.setImageResource(R.drawable.yl_circle_girl);
            sex.setVisibility(View.VISIBLE);
        } else {
            sex.setVisibility(View.GONE);
        }


        String currentLetter = "";
        int position = helper.getAdapterPosition();
        // Appending "" turns a null letter into the text "null".
        String letter = item.getLetter() + "";
        currentLetter = letter;
        // The adapter position is treated as the mData index plus one. Position 1 is the first
        // item and keeps its letter, and mData.get(position - 2) is the item above. With letters
        // A, a, B at positions 1, 2, 3, position 1 shows "A". Position 2 matches the row above,
        // ignoring case, so its header is hidden. Position 3 shows "B".
        if (position == 1) {

        } else {
            String lastLetter = mData.get(position - 2).getLetter() + "";
            if (lastLetter.equalsIgnoreCase(currentLetter)) {
                currentLetter = "";
            }
        }
        if (position + 1 < mData.size() - 1) {
            String nextLetter = mData.get(position).getLetter() + "";
        }

        if (TextUtils.isEmpty(currentLetter)) {

            tvIndex.setVisibility(View.GONE);

        } else {
            helper.setText(R.id.tvIndex, currentLetter);
            tvIndex.setVisibility(View.VISIBLE);
            tvIndex.setText(currentLetter);
            LogUtil.i("+++VISIBLE++++++");

        }


    }


}
