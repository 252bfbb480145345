/*
 * Base class for fluent popup windows whose setters return the subclass type. setContext drives
 * setup: it calls initAttributes, which is expected to set the layout and size through
 * setContentView. It then inflates that layout, installs a transparent background and hands the
 * view to initViews. When background dimming is on and the context is an Activity, showAtLocation
 * lowers the window alpha to the dim value and dismiss restores it to 1.
 */
package com.renvavan.ylmom.view.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 弹窗基类：子类在initAttributes里设置布局和属性，在initViews里找控件；显示时可以把背景调暗
 */
public abstract class BasePopup<T extends BasePopup> extends PopupWindow {

    private Context mContext;
    private View mContentView;
    private int mLayoutId;
    private boolean isBackgroundDim;
    /**
     * Alpha applied to the activity window while the popup is shown; 1 leaves the window
     * unchanged.
     */
    private float mDimValue = 0.7f;

    protected abstract void initAttributes();

    protected abstract void initViews(View view, T basePopup);

    @SuppressWarnings("unchecked")
    public T setContext(Context context) {
        this.mContext = context;
        initAttributes();
        // mLayoutId must already have been set by initAttributes at this point; the layout is
        // inflated with no parent.
        mContentView = LayoutInflater.from(context).inflate(mLayoutId, null);
        super.setContentView(mContentView);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        initViews(mContentView, (T) this);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setContentView(int layoutId, int width, int height) {
        this.mLayoutId = layoutId;
        setWidth(width);
        setHeight(height);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setFocusAndOutsideEnable(boolean enable) {
        setFocusable(enable);
        setOutsideTouchable(enable);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setBackgroundDimEnable(boolean dim) {
        this.isBackgroundDim = dim;
        return (T) this;
    }

    /**
     * 尺寸随内容测量（内容视图按wrap_content排版）
     */
    @SuppressWarnings("unchecked")
    public T setNeedReMeasureWH(boolean needReMeasure) {
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setDimValue(float dimValue) {
        this.mDimValue = dimValue;
        return (T) this;
    }

    /**
     * Valid only after setContext, which creates the content view.
     */
    public View findViewById(int id) {
        return mContentView.findViewById(id);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        dim(mDimValue);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Full alpha is restored only under the same flag and context test used when dimming.
        dim(1f);
    }

    private void dim(float alpha) {
        if (isBackgroundDim && mContext instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
            lp.alpha = alpha;
            ((Activity) mContext).getWindow().setAttributes(lp);
        }
    }
}
