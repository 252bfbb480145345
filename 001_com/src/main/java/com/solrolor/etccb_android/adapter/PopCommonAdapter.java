/*
 * Array adapter that shows each string in the platform's one-line text row, backed by the given
 * list.
 */
package com.solrolor.etccb_android.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * 一行一个文字的列表（蓝牙设备名等）
 */
public class PopCommonAdapter extends ArrayAdapter<String> {

    public PopCommonAdapter(Context context, List<String> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }
}
