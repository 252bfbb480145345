/*
 * Single-method callback interface that hands a RectF to its implementer.
 */
package com.renvavan.ylmom.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {

    void onMatrixChanged(RectF rect);
}
