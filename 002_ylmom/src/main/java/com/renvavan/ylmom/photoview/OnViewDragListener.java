/*
 * Callback interface that receives a drag offset as float dx and dy.
 */
package com.renvavan.ylmom.photoview;

public interface OnViewDragListener {

    void onDrag(float dx, float dy);
}
