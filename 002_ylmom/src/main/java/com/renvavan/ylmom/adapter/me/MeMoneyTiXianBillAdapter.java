/*
 * Binds withdrawal records: the title names the withdrawal method chosen by the item's type code,
 * and the time and amount are copied to their text views.
 */
package com.renvavan.ylmom.adapter.me;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.me.MeTiXinBillBean;

import java.util.List;

public class MeMoneyTiXianBillAdapter extends BaseQuickAdapter<MeTiXinBillBean.DataBean, BaseViewHolder> {
    public MeMoneyTiXianBillAdapter(List<MeTiXinBillBean.DataBean> data) {
        super(R.layout.item_me_money_tixian_bill, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeTiXinBillBean.DataBean item) {
        // Type "1" and type "2" each select a fixed title; any other code leaves the title text
        // unchanged, and a null type throws at equals.
        if (item.getType().equals("1")){
            helper.setText(R.id.item_me_money_detail_title,"提现方式：支付宝");
        }else if (item.getType().equals("2")){
            helper.setText(R.id.item_me_money_detail_title,"提现方式：银行卡");
        }
        helper.setText(R.id.item_me_money_detail_time,item.getTime());
        helper.setText(R.id.item_me_money_detail_money,item.getMoney());
    }
}
