/*
 * A ViewPager whose swipe paging stays off until setScroll(true) is called, since isScroll starts
 * false.
 */
package com.solrolor.etccb_android.common;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager{

    private boolean isScroll;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollViewPager(Context context) {
        super(context);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // While paging is disabled, the pager never intercepts, so child views still get their
        // touches.
        return isScroll?super.onInterceptTouchEvent(ev):false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
       // Returning true while disabled consumes the gesture, so neither the pager nor its parent
       // reacts to it.
       return isScroll? super.onTouchEvent(ev):true;
    }

    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }
}
