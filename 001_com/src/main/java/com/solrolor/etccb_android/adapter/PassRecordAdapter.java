/*
 * List adapter that shows one pass record per row, from a list it holds by reference. getView
 * reuses a recycled row or inflates a new one, then fills in the station pair, the exit time and
 * the amount. Subclasses reuse the list and context fields and change only the row layout and the
 * fields shown.
 */
package com.solrolor.etccb_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.bean.PassRecordBean;

import java.util.List;

/**
 * 通行记录：出入口、时间与金额
 */
public class PassRecordAdapter extends BaseAdapter {
    /**
     * The list is kept as given and is not copied, so a null list makes getCount throw.
     */
    protected List<PassRecordBean.Data.PassInfo> list;
    protected Context mContext;

    public PassRecordAdapter(Context mContext, List<PassRecordBean.Data.PassInfo> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView gets a fresh inflate. A recycled row keeps its views and only
        // gets new text.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pass_record, null);
        }
        // The amount is the yuan sign followed by the raw string, with no formatting. For example,
        // money "12.50" shows as ¥12.50.
        PassRecordBean.Data.PassInfo info = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_station)).setText(info.getEnstation() + " → " + info.getExstation());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(info.getExtime());
        ((TextView) convertView.findViewById(R.id.tv_money)).setText("\u00A5" + info.getMoney());
        return convertView;
    }
}
