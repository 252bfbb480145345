/*
 * Shows the user's bound ETC cards, one row per CardBean, each with an unbind button and a
 * default-card checkbox. getView recycles rows through a ViewHolder kept in the view tag and sets
 * both click listeners again on every call, so they capture the current position. The default flag
 * lives in each bean's check field as "1" or "0". Ticking a box rewrites those flags across the
 * whole list, tells the OnUnBindListener and refreshes all rows.
 */
package com.solrolor.etccb_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.bean.CardBean;

import java.util.List;

public class ETCCardListAdapter extends BaseAdapter {
    private Context context;
    private List<CardBean> cards;
    /**
     * Optional; both callbacks are skipped while it is null.
     */
    private OnUnBindListener onUnBindListener;

    public void setOnUnBindListener(OnUnBindListener onUnBindListener) {
        this.onUnBindListener = onUnBindListener;
    }

    public ETCCardListAdapter(Context context, List<CardBean> cards) {
        this.context = context;
        this.cards = cards;
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public CardBean getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_etc_card, null);
            ViewHolder holder = new ViewHolder();
            holder.tvCardType = convertView.findViewById(R.id.tv_card_type);
            holder.tvCardNum = convertView.findViewById(R.id.tv_card_num);
            holder.tvBindTime = convertView.findViewById(R.id.tv_bindtime);
            holder.tvLicense = convertView.findViewById(R.id.tv_license);
            holder.tvStatus = convertView.findViewById(R.id.tv_status);
            holder.tvUnBind = convertView.findViewById(R.id.tv_unbind);
            holder.cbDefaultCard = convertView.findViewById(R.id.cb_default_card);

            convertView.setTag(holder);
        }

        // Read back from the tag in both branches, because a newly inflated row was just tagged
        // above.
        final ViewHolder finalHolder = (ViewHolder) convertView.getTag();
        final CardBean card = getItem(position);
        if ("22".equals(card.getCardtype())) { // 储值卡
            finalHolder.tvCardType.setText("储值卡");
        } else { // 记账卡
            finalHolder.tvCardType.setText("记账卡");
        }
        finalHolder.tvCardNum.setText(card.getCardno());
        finalHolder.tvBindTime.setText(card.getBindTime());
        finalHolder.tvLicense.setText(card.getCarno());
        // Reports the row position rather than the card, so the listener has to look it up in the
        // same list this adapter holds.
        finalHolder.tvUnBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onUnBindListener != null) {
                    onUnBindListener.onUnBind(position);
                }
            }
        });

        // A click listener, unlike a checked-change listener, does not fire on the setChecked
        // calls below, so rebinding a row never triggers it. Unchecking a ticked box changes no
        // data.
        finalHolder.cbDefaultCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalHolder.cbDefaultCard.isChecked()) {
                    // Example: with three cards and row 2 ticked, rows 0 and 1 become "0" and row
                    // 2 becomes "1". Then setDefaultCard(2) runs and notifyDataSetChanged redraws,
                    // so only row 2 shows checked.
                    for (int i = 0; i < cards.size(); i++) {
                        cards.get(i).setCheck("0");
                    }
                    cards.get(position).setCheck("1");
                    if (onUnBindListener != null) {
                        onUnBindListener.setDefaultCard(position);
                    }
                    notifyDataSetChanged();
                }
            }
        });
        // The checked state is set on every bind, so a recycled row never keeps the previous
        // card's tick.
        if ("1".equals(card.isCheck())) {
            finalHolder.cbDefaultCard.setChecked(true);
        } else {
            finalHolder.cbDefaultCard.setChecked(false);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tvCardType;
        TextView tvCardNum;
        TextView tvBindTime;
        TextView tvLicense;
        TextView tvStatus;
        TextView tvUnBind;
        CheckBox cbDefaultCard;
    }

    /**
     * 解绑ETC卡接口回调
     */
    public interface OnUnBindListener {
        void onUnBind(int position);

        void setDefaultCard(int position);
    }
}
