// Stand-in for CustomTabEntity of FlycoTabLayout (com.flyco.tablayout): a tab's title and its two icons.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
