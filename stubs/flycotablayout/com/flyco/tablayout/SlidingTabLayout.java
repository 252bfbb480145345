// Stand-in for SlidingTabLayout of FlycoTabLayout (com.flyco.tablayout): a row of titles taken from a ViewPager's
// adapter, following the pager; a tap on a title turns the pager to it.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SlidingTabLayout extends LinearLayout {
    private ViewPager mViewPager;
    private int mCurrentTab;

    /**
     * The layout attributes are ignored: no indicator, underline or custom text colours are drawn,
     * unlike the library.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * A pager without an adapter fails here with a NullPointerException, where FlycoTabLayout
     * throws IllegalStateException for a null pager or adapter.
     */
    public void setViewPager(ViewPager vp) {
        mViewPager = vp;
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabSelection(position);
            }
        });
        removeAllViews();
        for (int i = 0; i < vp.getAdapter().getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(vp.getAdapter().getPageTitle(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateTabSelection(vp.getCurrentItem());
    }

    public void setCurrentTab(int currentTab) {
        mViewPager.setCurrentItem(currentTab);
        updateTabSelection(currentTab);
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    private void updateTabSelection(int position) {
        mCurrentTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? Color.parseColor("#222222") : Color.parseColor("#999999"));
        }
    }
}
