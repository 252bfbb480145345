/*
 * Binds MyCardRecordBean charge entries to rows of item_cocharge_record. When no recycled row is
 * offered, it inflates one and caches seven TextViews in a ViewHolder tag; otherwise it reuses
 * that holder. It then fills every field from the entry at that position. Compared with
 * ChargeRecordAdapter, it also shows the order type.
 */
package com.solrolor.etccb_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.bean.MyCardRecordBean;

import java.util.List;

public class MyRecordAdapter extends BaseAdapter {
    private List<MyCardRecordBean.DataBean.ChargesBean> list;
    private Context mContext;

    public MyRecordAdapter(Context mContext, List<MyCardRecordBean.DataBean.ChargesBean> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_cocharge_record, null);
            viewHolder.tv_orderno = convertView.findViewById(R.id.tv_orderno);
            viewHolder.tv_storemoney = convertView.findViewById(R.id.tv_storemoney);
            viewHolder.tvCardNo = convertView.findViewById(R.id.tvCardNo);
            viewHolder.tv_type = convertView.findViewById(R.id.tv_type);
            viewHolder.tv_charge_type = convertView.findViewById(R.id.tv_charge_type);
            viewHolder.tv_createtime = convertView.findViewById(R.id.tv_createtime);
            viewHolder.tv_status = convertView.findViewById(R.id.tv_status);
            convertView.setTag(viewHolder);
        } else {
            // Assumes any recycled row came from this adapter, so its tag is this ViewHolder type.
            viewHolder = (MyRecordAdapter.ViewHolder) convertView.getTag();
        }

        MyCardRecordBean.DataBean.ChargesBean chargesBean = list.get(position);
        viewHolder.tv_orderno.setText(chargesBean.getOrderno());
        // The price gets a leading yuan sign, so a price of "30" displays as ¥30.
        viewHolder.tv_storemoney.setText("\u00A5" + chargesBean.getPrice());
        viewHolder.tvCardNo.setText(chargesBean.getCardno());
        viewHolder.tv_charge_type.setText(chargesBean.getPaytype());
        viewHolder.tv_createtime.setText(chargesBean.getOrdertime());
        // Codes "0", "1" and "2" give cancelled, awaiting payment and success. Anything else sets
        // empty text, so a reused row drops its old status.
        String status = "";
        if ("0".equals(chargesBean.getStatus())) {
            status = "取消";
        } else if ("1".equals(chargesBean.getStatus())) {
            status = "待支付";
        } else if ("2".equals(chargesBean.getStatus())) {
            status = "成功";
        }
        viewHolder.tv_status.setText(status);
        // The order type is shown as received, with no mapping like the one the status field gets.
        viewHolder.tv_type.setText(chargesBean.getOrdertype());

        return convertView;
    }

    class ViewHolder {
        TextView tv_orderno;
        TextView tv_storemoney;
        TextView tvCardNo;
        TextView tv_charge_type;
        TextView tv_createtime;
        TextView tv_status;
        TextView tv_type;
    }
}
