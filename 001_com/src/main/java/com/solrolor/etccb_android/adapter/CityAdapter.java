/*
 * Feeds the indexablerv IndexableAdapter, which groups StationEntity items under index titles and
 * asks for two row kinds, title and content. Both kinds use the inflated root as the TextView.
 */
package com.solrolor.etccb_android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.bean.StationEntity;

import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * 按拼音首字母分组的站点列表
 */
public class CityAdapter extends IndexableAdapter<StationEntity> {
    private LayoutInflater mInflater;

    public CityAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        return new TextHolder(mInflater.inflate(R.layout.item_index_title, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        // Content rows borrow the BLE device item layout; TextHolder's cast needs its root to be a
        // TextView, or creation fails with ClassCastException.
        return new TextHolder(mInflater.inflate(R.layout.item_ble_device, parent, false));
    }

    /**
     * Title rows show the group label the library passes in, and content rows show only the
     * station name.
     */
    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((TextHolder) holder).tv.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, StationEntity entity) {
        ((TextHolder) holder).tv.setText(entity.getStationName());
    }

    private static class TextHolder extends RecyclerView.ViewHolder {
        TextView tv;

        TextHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView;
        }
    }
}
