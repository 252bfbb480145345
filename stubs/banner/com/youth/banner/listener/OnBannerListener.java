// Stand-in for Banner 1.x (com.youth.banner) OnBannerListener: told which image was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
