/*
 * Callback interface passing an ImageView together with float x and y values.
 */
package com.renvavan.ylmom.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {

    void onPhotoTap(ImageView view, float x, float y);
}
