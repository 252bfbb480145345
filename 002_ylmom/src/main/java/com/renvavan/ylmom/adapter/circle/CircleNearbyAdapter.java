/*
 * Fills item_circle_nearby rows with a nickname, a distance label, a round 60dp avatar, and role
 * and sex icons. Glide delivers the avatar bitmap into a SimpleTarget with caching turned off, and
 * BitmapUtils then scales and crops it. The layout position saved as the avatar's tag lets the
 * callback drop images meant for a row the view no longer shows.
 */
package com.renvavan.ylmom.adapter.circle;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.circle.CircleNearByBean;
import com.renvavan.ylmom.utils.BitmapUtils;
import com.renvavan.ylmom.utils.LogUtil;
import com.renvavan.ylmom.utils.UIUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class CircleNearbyAdapter extends BaseQuickAdapter<CircleNearByBean.DataBean, BaseViewHolder> {
    private Context context;

    public CircleNearbyAdapter(List<CircleNearByBean.DataBean> data, Context context) {
        super(R.layout.item_circle_nearby, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleNearByBean.DataBean item) {
        helper.setText(R.id.item_circle_nearby_name, item.getNickname());
        TextView jl = helper.getView(R.id.item_circle_nearby_jl);
        // The distance string is read as metres. A non-numeric value throws NumberFormatException.
        double jle = Double.parseDouble(item.getDistance());
        // US symbols keep the decimal separator a dot, so Double.valueOf can parse the formatted
        // text whatever the device locale.
        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        Double aDouble = Double.valueOf(df.format(jle / 1000));

        // Distances over 1000 are shown in kilometres with at most two decimals: 1534 gives 1.534,
        // is formatted "1.53" and is shown as "1.53公里". Otherwise the raw double is printed, so
        // 850 shows "850.0米" and exactly 1000 shows "1000.0米".
        if (jle > 1000) {
            jl.setText(Double.valueOf(df.format(jle / 1000)) + "公里");
        } else {
            jl.setText(jle + "米");
        }

        ImageView but = helper.getView(R.id.item_circle_nearby_hand);
        ImageView ident = helper.getView(R.id.item_circle_nearby_ident);
        ImageView sex = helper.getView(R.id.item_circle_nearby_sex);
        // Reset to the default so a recycled view does not keep the previous avatar while the new
        // one loads.
        but.setImageResource(R.drawable.yl_defult_handimage);
        int position = helper.getLayoutPosition();
        but.setTag(helper.getLayoutPosition());
        sex.setTag(helper.getLayoutPosition());
        ident.setTag(helper.getLayoutPosition());
        LogUtil.i("handView.getTag()===" + but.getTag());
        if (("" + but.getTag()).equals("" + helper.getLayoutPosition())) {
            // Only a non-empty URL is loaded. Because of skipMemoryCache and
            // DiskCacheStrategy.NONE, each bind fetches the image again instead of reading Glide's
            // caches.
            if (!TextUtils.isEmpty(item.getPhotourl()))
                Glide.with(context).load(item.getPhotourl()).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.yl_defult_handimage).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // position is the layout position at bind time. If the view's tag now
                        // names another row, the bitmap is discarded.
                        if (!("" + but.getTag()).equals("" + position)) return;
                        Bitmap cb = BitmapUtils.zoom(resource, UIUtils.dp2px(60), UIUtils.dp2px(60));
                        cb = BitmapUtils.circleBitmap(cb);
                        but.setImageBitmap(cb);
                    }
                });

            if (("" + ident.getTag()).equals("" + helper.getLayoutPosition())) {
                // Role "1" and "2" each choose a badge and show it; any other role hides it.
                if (item.getRole().equals("1")) {
                    ident.setImageResource(R.drawable.yl_circle_mm);
                    ident.setVisibility(View.VISIBLE);
                } else if (item.getRole().equals("2")) {
                    ident.setImageResource(R.drawable.yl_circle_site);
                    ident.setVisibility(View.VISIBLE);
                } else {
                    ident.setVisibility(View.GONE);
                }
            }
            if (("" + sex.getTag()).equals("" + helper.getLayoutPosition())) {
                // Made visible first, then hidden again unless sex is "1" (boy) or "0" (girl).
                sex.setVisibility(View.VISIBLE);
                if (item.getSex().equals("1")) {
                    sex.setImageResource(R.drawable.yl_circle_boy);
                } else if (item.getSex().equals("0")) {
                    sex.setImageResource(R.drawable.yl_circle_girl);
                } else {
                    sex.setVisibility(View.GONE);
                }
            }
        }


    }


}
