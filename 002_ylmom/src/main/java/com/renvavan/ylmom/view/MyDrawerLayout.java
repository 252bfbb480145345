/*
 * A DrawerLayout subclass that only adds the two standard constructors and no behaviour of its
 * own.
 */
package com.renvavan.ylmom.view;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;

/**
 * 弹窗里的侧滑抽屉
 */
public class MyDrawerLayout extends DrawerLayout {

    public MyDrawerLayout(Context context) {
        super(context);
    }

    public MyDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
