/*
 * Horizontal placement codes as the distinct ints 0 to 4, with ALIGN_LEFT evaluating to 3; the
 * IntDef with source retention lets lint restrict parameters to these values.
 */
package com.renvavan.ylmom.view.popupWindow;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({XGravity.CENTER, XGravity.LEFT, XGravity.RIGHT, XGravity.ALIGN_LEFT, XGravity.ALIGN_RIGHT})
@Retention(RetentionPolicy.SOURCE)
public @interface XGravity {
    //center
    int CENTER = 0;
    //left
    int LEFT = 1;
    //right
    int RIGHT = 1 << 1;


    //same as left
    int ALIGN_LEFT = 1 << 1 | 1;
    //same as right
    int ALIGN_RIGHT = 1 << 2;

}
