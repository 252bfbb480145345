/*
 * Generic row holder for list adapters. get either inflates a new row, which tags itself with its
 * holder, or takes the holder back out of a recycled row's tag. getView finds a child by id once,
 * caches it in a SparseArray and returns it cast to the caller's type.
 */
package com.solrolor.etccb_android.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class CommonViewHolder {
    private SparseArray<View> viewSparseArray;
    private View convertView;

    public CommonViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        viewSparseArray = new SparseArray<>();
        // Inflating against parent without attaching applies the layout's params and leaves
        // attachment to the list.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    public static CommonViewHolder get(Context context, View convertView, ViewGroup parent,
                                       int layoutId, int position) {
        if (convertView == null) {
            return new CommonViewHolder(context, parent, layoutId, position);
        }
        return (CommonViewHolder) convertView.getTag();
    }

    public <T extends View> T getView(int id) {
        View view = viewSparseArray.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            viewSparseArray.put(id, view);
        }

        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }
}
