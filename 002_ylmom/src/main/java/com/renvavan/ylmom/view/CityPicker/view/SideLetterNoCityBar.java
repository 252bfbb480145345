/*
 * A View subclass that only declares a listener for a chosen letter and the layout-inflation
 * constructor, with no drawing or touch handling of its own.
 */
package com.renvavan.ylmom.view.CityPicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 城市选择的字母条（选中字母的回调接口）
 */
public class SideLetterNoCityBar extends View {

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }

    public SideLetterNoCityBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
