/*
 * Fragment pager adapter that also supplies page titles from a parallel array indexed by page
 * position.
 */
package com.solrolor.etccb_android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 带标题的 Fragment 页（titles 可为 null）
 */
public class TitleFragmentPagerAdapter extends FragmentAdapter {
    private String[] titles;

    public TitleFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, fragments);
        this.titles = titles;
    }

    /**
     * A null array gives a null title for every page. Otherwise the array must be at least as long
     * as the page count, or a higher position throws.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return titles == null ? null : titles[position];
    }
}
