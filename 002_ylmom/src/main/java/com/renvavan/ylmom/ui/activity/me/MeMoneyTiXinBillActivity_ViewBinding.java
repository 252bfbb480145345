/*
 * Binds the bill activity's layout views to its package-visible fields and clears them again on
 * unbind. The one-argument constructor searches the window's decor view. The two-argument
 * constructor looks up each id under the given root, and Butterknife's findRequiredViewAsType
 * throws if a view is missing or has the wrong type. unbind must run once only.
 */
package com.renvavan.ylmom.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renvavan.ylmom.R;

public class MeMoneyTiXinBillActivity_ViewBinding implements Unbinder {
    private MeMoneyTiXinBillActivity target;

    @UiThread
    public MeMoneyTiXinBillActivity_ViewBinding(MeMoneyTiXinBillActivity target) {
        // Delegates with the whole window as the search root, so every id in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MeMoneyTiXinBillActivity_ViewBinding(MeMoneyTiXinBillActivity target, View source) {
        this.target = target;

        target.ylCommonRv = Utils.findRequiredViewAsType(source, R.id.yl_common_refresh_rv, "field 'ylCommonRv'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.ylCommonNoDataIv = Utils.findRequiredViewAsType(source, R.id.yl_common_no_data_iv, "field 'ylCommonNoDataIv'", ImageView.class);
        target.ylCommonNoDataTv = Utils.findRequiredViewAsType(source, R.id.yl_common_no_data_tv, "field 'ylCommonNoDataTv'", TextView.class);
        target.ylCommonNoData = Utils.findRequiredViewAsType(source, R.id.yl_common_no_data, "field 'ylCommonNoData'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeMoneyTiXinBillActivity target = this.target;
        // A second unbind throws rather than silently clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are cleared, so any later unbind call
        // fails at the check above.
        this.target = null;

        target.ylCommonRv = null;
        target.refreshLayout = null;
        target.ylCommonNoDataIv = null;
        target.ylCommonNoDataTv = null;
        target.ylCommonNoData = null;
    }
}
