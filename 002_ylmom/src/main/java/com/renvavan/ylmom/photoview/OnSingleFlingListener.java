/*
 * Callback interface taking two MotionEvents and x and y velocities, returning a boolean.
 */
package com.renvavan.ylmom.photoview;

import android.view.MotionEvent;

public interface OnSingleFlingListener {

    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
