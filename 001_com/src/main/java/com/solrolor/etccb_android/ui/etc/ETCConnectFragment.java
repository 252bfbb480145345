/*
 * Inflates layout_etc_connect through the base fragment's setBaseContentLayout and returns it,
 * holding no state or listeners.
 */
package com.solrolor.etccb_android.ui.etc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrolor.etccb_android.R;

public class ETCConnectFragment extends BaseETCNewFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = setBaseContentLayout(R.layout.layout_etc_connect);
        return view;
    }
}
