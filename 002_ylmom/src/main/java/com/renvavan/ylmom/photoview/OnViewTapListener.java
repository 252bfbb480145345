/*
 * Callback interface passing a View together with float x and y coordinates.
 */
package com.renvavan.ylmom.photoview;

import android.view.View;

public interface OnViewTapListener {

    void onViewTap(View view, float x, float y);
}
