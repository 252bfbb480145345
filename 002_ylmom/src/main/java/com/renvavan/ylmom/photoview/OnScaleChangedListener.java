/*
 * Callback interface passing a scale factor and float focus point coordinates.
 */
package com.renvavan.ylmom.photoview;

public interface OnScaleChangedListener {

    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
