// Stand-in for CommonAdapter of base-rvadapter (com.zhy:base-rvadapter): one item layout, bound by convert().
package com.zhy.adapter.recyclerview;

import android.content.Context;

import java.util.List;

public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    protected int mLayoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
    }

    @Override
    protected int getLayoutId() {
        return mLayoutId;
    }
}
