// Stand-in for callback.Callback of LoadSir (com.kingja.loadsir): one state page (loading, error ...) given by its
// layout; a tap on it asks the OnReloadListener to load again unless onReloadEvent takes the tap.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class Callback {
    private View rootView;

    protected abstract int onCreateView();

    /** Return true to take the tap on this page instead of reloading. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    public View getRootView(final Context context, final OnReloadListener onReloadListener) {
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(onCreateView(), null);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!onReloadEvent(context, rootView) && onReloadListener != null) {
                        onReloadListener.onReload(v);
                    }
                }
            });
        }
        return rootView;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
