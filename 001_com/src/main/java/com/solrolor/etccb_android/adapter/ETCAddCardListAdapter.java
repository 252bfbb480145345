/*
 * ListView adapter over a caller-owned list of CardBean, one row per card showing type, number,
 * plate and balance; getItem returns the bean itself.
 */
package com.solrolor.etccb_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.bean.CardBean;
import com.solrolor.etccb_android.utils.load.TopUpUtil;

import java.util.List;

/**
 * 选择卡片：卡类型、卡号、车牌与余额
 */
public class ETCAddCardListAdapter extends BaseAdapter {
    private Context context;
    private List<CardBean> cards;

    public ETCAddCardListAdapter(Context context, List<CardBean> cards) {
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
        // Positions double as ids, so an id names a different card once the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled through convertView and are only inflated when none is given.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_choose_card, null);
        }
        // Card type "22" shows 储值卡 and any other value, null included, shows 记账卡; a null balance
        // shows empty text, otherwise the balance goes through TopUpUtil.divideHundred.
        CardBean card = cards.get(position);
        ((TextView) convertView.findViewById(R.id.tv_card_type)).setText("22".equals(card.getCardtype()) ? "储值卡" : "记账卡");
        ((TextView) convertView.findViewById(R.id.tv_card_num)).setText(card.getCardno());
        ((TextView) convertView.findViewById(R.id.tv_license)).setText(card.getCarno());
        ((TextView) convertView.findViewById(R.id.tv_balance)).setText(card.getBalance() == null ? "" : "余额：¥" + TopUpUtil.divideHundred(card.getBalance()));
        return convertView;
    }
}
