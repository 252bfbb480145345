/*
 * Backs a ViewPager with a list of Fragments that can be replaced. setFragments swaps the list
 * contents and notifies the pager. getItemId keys each page to its Fragment object.
 * getItemPosition reports Fragments no longer in the list as gone, so the pager drops their pages
 * instead of reusing them.
 */
package com.solrolor.etccb_android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 中的一组 Fragment，页由 setFragments 给出
 */
public class MyPagerAdapter extends FragmentAdapter {
    private final List<Fragment> pages;

    public MyPagerAdapter(FragmentManager fm) {
        this(fm, new ArrayList<Fragment>());
    }

    /**
     * The list is created in the public constructor and handed through here, so the superclass and
     * this field get the one list object, since a local cannot be built before super().
     * setFragments then edits that list in place.
     */
    private MyPagerAdapter(FragmentManager fm, List<Fragment> pages) {
        super(fm, pages);
        this.pages = pages;
    }

    public void setFragments(List<Fragment> fragments) {
        pages.clear();
        pages.addAll(fragments);
        notifyDataSetChanged();
    }

    // 页按其 Fragment 标记与找回：换过的页重新加入，旧页不再复用
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(pages.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // indexOf compares by equals, which for a Fragment is identity. A Fragment left out of the
        // new list gives -1, and POSITION_NONE tells the pager to remove its page.
        int position = pages.indexOf(object);
        return position < 0 ? POSITION_NONE : position;
    }
}
