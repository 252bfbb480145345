/*
 * Package-private callback interface for drag, fling and scale gestures, all reported as floats.
 */
package com.renvavan.ylmom.photoview;

interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
