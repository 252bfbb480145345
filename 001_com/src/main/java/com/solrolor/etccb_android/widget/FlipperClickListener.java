/*
 * Click handler for a TextBannerView that reports the index of the flipper's currently displayed
 * child to the banner's item listener, and does nothing when none is set.
 */
package com.solrolor.etccb_android.widget;

import android.view.View;

/**
 * 点击文字轮播：把正在显示的那一页交给轮播的 ItemClickListener（没有设置时不处理）
 */
class FlipperClickListener implements View.OnClickListener {
    private final TextBannerView banner;

    FlipperClickListener(TextBannerView banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        if (banner.itemClickListener != null) {
            banner.itemClickListener.onItemClick(banner.flipper.getDisplayedChild());
        }
    }
}
