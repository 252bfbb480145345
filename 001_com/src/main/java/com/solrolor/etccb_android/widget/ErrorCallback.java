/*
 * Supplies the layout_error resource as the view LoadSir shows for this error state.
 */
package com.solrolor.etccb_android.widget;

import com.kingja.loadsir.callback.Callback;
import com.solrolor.etccb_android.R;

/**
 * 文件描述：通用的错误页
 *
 */
public class ErrorCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_error;
    }
}
