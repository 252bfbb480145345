/*
 * Reuses PassRecordAdapter's list, count and ids and overrides only the row. The row uses a
 * different layout and shows time, amount and balance.
 */
package com.solrolor.etccb_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.bean.QuancunRecordBean;

import java.util.List;

/**
 * 圈存记录：时间、圈存金额与余额
 */
public class QuanCunRecordAdapter extends PassRecordAdapter {

    public QuanCunRecordAdapter(Context mContext, List<QuancunRecordBean.Data.PassInfo> list) {
        super(mContext, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView is inflated, here from the recharge-record layout instead of the
        // parent's.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_quancun_record, null);
        }
        // Amount and balance both get the yuan sign in front of their raw strings. For example,
        // balance "30.00" shows as 余额：¥30.00.
        QuancunRecordBean.Data.PassInfo info = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(info.getTime());
        ((TextView) convertView.findViewById(R.id.tv_money)).setText("\u00A5" + info.getMoney());
        ((TextView) convertView.findViewById(R.id.tv_balance)).setText("余额：\u00A5" + info.getBalance());
        return convertView;
    }
}
