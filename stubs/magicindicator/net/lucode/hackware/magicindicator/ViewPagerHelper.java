// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator) ViewPagerHelper: feeds a pager's page changes to
// an indicator.
package net.lucode.hackware.magicindicator;

import android.support.v4.view.ViewPager;

public class ViewPagerHelper {

    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }
        });
        // This stub selects the pager's current page at once, which the library's bind does not;
        // scroll state changes are not passed on.
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
    }
}
