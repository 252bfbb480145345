/*
 * Lists banks, with each row showing a bank name and an icon that Glide loads from the item's icon
 * value. The Context passed to the constructor is kept only to start those Glide loads.
 */
package com.renvavan.ylmom.adapter.me;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.me.MeBankAddSelectBankNameBean;

import java.util.List;

public class MeBankNameAdapter extends BaseQuickAdapter<MeBankAddSelectBankNameBean.DataBean, BaseViewHolder> {
    private Context context;
    public MeBankNameAdapter(List<MeBankAddSelectBankNameBean.DataBean> data, Context context) {
        super(R.layout.item_me_bank_name, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MeBankAddSelectBankNameBean.DataBean item) {
        helper.setText(R.id.item_bank_name_tv, item.getName());
        ImageView view = helper.getView(R.id.item_bank_name_iv);
        // Loading into the same ImageView replaces any earlier request on it, so a rebound row
        // shows only its current icon.
        Glide.with(context).load(item.getIcon()).into(view);
    }
}
