/*
 * Shrinks and fades ViewPager pages by their offset from the centre, so the centred card is full
 * size and opaque while its neighbours look smaller and dimmer. ViewPager calls transformPage for
 * each page as it scrolls, with 0 meaning centred and ±1 one page away.
 */
package com.renvavan.ylmom.view.transformer;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

public class CardTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.70F;
    private static final float MIN_ALPHA = 0.5f;
    private Context context;
    private ViewPager mViewPager;
    private int mMaxTranslateOffsetX;
    private float mScaleRate;
    private float elevation;

    public CardTransformer() {

    }

    public CardTransformer(int maxTranslateOffsetX, float scaleRate) {
        this.mMaxTranslateOffsetX = maxTranslateOffsetX;
        this.mScaleRate = scaleRate;

    }


    @Override
    public void transformPage(View view, float positon) {

        if (positon < -1 || positon > 1) { // [-Infinity,-1) or (1,+Infinity]
            // This page is way off-screen.
            view.setAlpha(MIN_ALPHA);
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        } else if (positon <= 1) {
            // Alpha uses 1-|position| floored at MIN_SCALE, so it reaches its minimum at
            // |position| 0.3 while scale keeps shrinking until 1; e.g. position 0.2 gives a factor
            // of 0.8 and alpha 0.5+(0.1/0.3)*0.5≈0.67.
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(positon));
            if (positon < 0) { //[-1,0)
                //在动画将开始到正在进行时，左滑或者右滑
                float scale = (1 + (1 - MIN_SCALE) * positon);
                view.setScaleX(scale);  //减小X放大量
                view.setScaleY(scale);
            } else { // [0,1]
                //在动画进行后半段时，右滑或者左滑
                float scale = (1 - (1 - MIN_SCALE) * positon);
                view.setScaleX(scale);  //减小X放大量
                view.setScaleY(scale);
            }
            view.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
        }


    }
}
