/*
 * A plain AppCompatImageView subclass with the two constructors used from code and from XML
 * inflation; it adds no behaviour of its own.
 */
package com.renvavan.ylmom.photoview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 查看大图的ImageView
 */
public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
