/*
 * Binds news items to rows that show a time, title, content and an optional picture. The picture
 * is drawn as the ImageView's background, not as its image source. It is fetched as a Bitmap
 * through a custom Glide ViewTarget, then wrapped in a BitmapDrawable.
 */
package com.renvavan.ylmom.adapter.news;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.news.NewsSubBean;

import java.util.List;

public class NewsSubAdapter extends BaseQuickAdapter<NewsSubBean.DataBean, BaseViewHolder> {
    /**
     * Used as the Glide request context for each row's picture.
     */
    private Context context;

    public NewsSubAdapter(List<NewsSubBean.DataBean> data, Context context) {
        super(R.layout.item_news_sub, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsSubBean.DataBean item) {
        helper.setText(R.id.item_news_sub_time, item.getTime());//头部时间
        helper.setText(R.id.item_news_sub_title, item.getTitle());//标题
        final ImageView ivBg = helper.getView(R.id.item_news_sub_iv);//背景图
        helper.setText(R.id.item_news_sub_content, item.getContent());//内容
        // Rows with no image path start no load, and their background is cleared.
        Glide.clear(ivBg);
        // A resource id of 0 removes the background left by the row this recycled view showed
        // before. The Glide.clear call above cancels that row's pending request, so its bitmap
        // cannot arrive later and overwrite this row.
        ivBg.setBackgroundResource(0);
        if (!TextUtils.isEmpty(item.getImgpath()))
            Glide.with(context).load(item.getImgpath()).asBitmap().into(new ViewTarget<ImageView, Bitmap>(ivBg) {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    // Wrapping the bitmap lets it be used as a background, which stretches it to
                    // the view's bounds.
                    Drawable drawable = new BitmapDrawable(resource);
                    // setBackground exists only from API 16, so on older devices the picture is
                    // never shown.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ivBg.setBackground(drawable);
                    }
                }
            });
    }
}
