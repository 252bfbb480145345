package com.solrolor.etccb_android.widget;

import com.kingja.loadsir.callback.Callback;
import com.solrolor.etccb_android.R;

public class LoadingCallback extends Callback {
    /**
     * LoadSir loading page; the layout is inflated by the library.
     */
    @Override
    protected int onCreateView() {
        return R.layout.layout_loading;
    }
}
