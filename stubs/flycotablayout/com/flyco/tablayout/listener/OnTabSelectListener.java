// Stand-in for OnTabSelectListener of FlycoTabLayout (com.flyco.tablayout): a tap on a tab.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
