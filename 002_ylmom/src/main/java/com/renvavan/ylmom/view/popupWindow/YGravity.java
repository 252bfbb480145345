package com.renvavan.ylmom.view.popupWindow;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * IntDef with SOURCE retention: only lint checks callers. ALIGN_TOP is 3, the same bits as ABOVE
 * and BELOW, so values are not combinable flags.
 */
@IntDef({YGravity.CENTER, YGravity.ABOVE, YGravity.BELOW, YGravity.ALIGN_TOP, YGravity.ALIGN_BOTTOM})
@Retention(RetentionPolicy.SOURCE)
public @interface YGravity {
    //center
    int CENTER = 0;
    //above
    int ABOVE = 1;
    //below
    int BELOW = 1 << 1;


    //same as text top
    int ALIGN_TOP = 1 << 1 | 1;

    //same as text bottom
    int ALIGN_BOTTOM = 1 << 2;

}
