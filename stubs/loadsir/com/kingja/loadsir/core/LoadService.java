// Stand-in for core.LoadService of LoadSir (com.kingja.loadsir): takes the target view's place in its parent and
// shows either the target (success) or one of the state pages.
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.List;

public class LoadService {
    private final View target;
    private final FrameLayout loadLayout;
    private final List<Callback> callbacks;
    private final Callback.OnReloadListener onReloadListener;

    LoadService(View target, List<Callback> callbacks, Callback.OnReloadListener onReloadListener) {
        this.target = target;
        this.callbacks = callbacks;
        this.onReloadListener = onReloadListener;
        loadLayout = new FrameLayout(target.getContext());
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        parent.addView(loadLayout, index, params);
        show(target);
    }

    public void showSuccess() {
        showCallback(SuccessCallback.class);
    }

    public void showCallback(Class<? extends Callback> callback) {
        if (callback == SuccessCallback.class) {
            show(target);
            return;
        }
        for (Callback each : callbacks) {
            if (each.getClass() == callback) {
                // The page shown is the given Callback object's own cached root view, whereas
                // LoadSir gives each LoadService its own copy of every callback.
                show(each.getRootView(target.getContext(), onReloadListener));
                return;
            }
        }
        throw new IllegalArgumentException(callback.getName() + " is not added to LoadSir");
    }

    private void show(View view) {
        if (view.getParent() == loadLayout) {
            return;
        }
        loadLayout.removeAllViews();
        loadLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
