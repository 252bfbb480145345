/*
 * Single-method callback interface that is passed the ImageView concerned.
 */
package com.renvavan.ylmom.photoview;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {

    void onOutsidePhotoTap(ImageView imageView);
}
