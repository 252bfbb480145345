/*
 * Serves a fixed list of fragments to a ViewPager: the page count is the list size, and page n is
 * element n of the list.
 */
package com.renvavan.ylmom.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class HomeFragmentPageAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference, not copied, so later changes to the caller's list change what getItem and
     * getCount report.
     */
    private List<Fragment> mFragmentList;

    public HomeFragmentPageAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }
}
