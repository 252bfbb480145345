/*
 * Implementers get only an index; resolving it to data is their job.
 */
package com.solrolor.etccb_android.listener;

/**
 * 点击列表或轮播中的一项：它的位置
 */
public interface ItemClickListener {

    void onItemClick(int position);
}
