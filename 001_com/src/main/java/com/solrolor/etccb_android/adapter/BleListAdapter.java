/*
 * RecyclerView adapter that shows each string of a caller-owned list as a row and reports taps by
 * position. The list is held by reference, so the caller changes it and then notifies the adapter.
 */
package com.solrolor.etccb_android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrolor.etccb_android.R;

import java.util.List;

/**
 * 扫描到的蓝牙设备名称列表
 */
public class BleListAdapter extends RecyclerView.Adapter<BleListAdapter.ViewHolder> {
    private Context mContext;
    private List<String> list;
    private OnItemClickListener onItemClickListener;

    public BleListAdapter(Context mContext, List<String> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so the row's layout params come from the
        // RecyclerView.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_ble_device, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tvName.setText(list.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, and taps made before it is set are ignored.
                if (onItemClickListener != null) {
                    // The position is read at click time, so inserts or removals since binding
                    // give no stale index; during a removal it can be RecyclerView.NO_POSITION
                    // (-1).
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
