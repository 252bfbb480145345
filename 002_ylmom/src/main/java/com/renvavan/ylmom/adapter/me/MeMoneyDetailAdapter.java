/*
 * Binds each money-detail entry to a row, using its remark as the title and showing its time and
 * amount. The values go straight to their text views with no formatting.
 */
package com.renvavan.ylmom.adapter.me;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.me.MeMoneyDetailBean;

import java.util.List;

public class MeMoneyDetailAdapter extends BaseQuickAdapter<MeMoneyDetailBean.DataBean, BaseViewHolder> {
    public MeMoneyDetailAdapter(List<MeMoneyDetailBean.DataBean> data) {
        super(R.layout.item_me_money_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeMoneyDetailBean.DataBean item) {
        helper.setText(R.id.item_me_money_detail_title,item.getRemark());
        helper.setText(R.id.item_me_money_detail_time,item.getTime());
        helper.setText(R.id.item_me_money_detail_money,item.getMoney());
    }
}
