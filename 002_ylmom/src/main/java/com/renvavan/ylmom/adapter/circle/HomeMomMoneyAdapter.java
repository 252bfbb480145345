/*
 * Lists HomeMoneyBean entries in item_home_money rows, showing each name and its amount with a
 * currency sign.
 */
package com.renvavan.ylmom.adapter.circle;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.home.HomeMoneyBean;

import java.util.List;

public class HomeMomMoneyAdapter extends BaseQuickAdapter<HomeMoneyBean.DataBean, BaseViewHolder> {
    public HomeMomMoneyAdapter(List<HomeMoneyBean.DataBean> data) {
        super(R.layout.item_home_money, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMoneyBean.DataBean item) {
        helper.setText(R.id.yl_home_money_name, item.getpName());
        TextView hMomey = helper.getView(R.id.yl_home_money);
        // The two fixed names get a minus sign, so pMoney "20" shows "-¥20", while other names
        // show "¥20". A null name throws NullPointerException.
        if (item.getpName().equals("平台信息费") || item.getpName().equals("现金券金额"))
            hMomey.setText("-¥" + item.getpMoney());
        else hMomey.setText("¥" + item.getpMoney());

    }
}
