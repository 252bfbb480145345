/*
 * Binds each address item to a row that shows its address text and an optional tag label.
 */
package com.renvavan.ylmom.adapter.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.me.MeAddressBean;

import java.util.List;

public class MeAddressAdapter extends BaseQuickAdapter<MeAddressBean.DataBean, BaseViewHolder> {
    public MeAddressAdapter(List<MeAddressBean.DataBean> data) {
        super(R.layout.item_me_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeAddressBean.DataBean item) {
        TextView textView = helper.getView(R.id.item_me_address_tag);
        // An empty or null tag hides the label with INVISIBLE, so the label keeps its space in the
        // layout, unlike GONE.
        if (!TextUtils.isEmpty(item.getTag())){
            textView.setText(item.getTag());
            textView.setVisibility(View.VISIBLE);
        }else{
            textView.setVisibility(View.INVISIBLE);
        }
        helper.setText(R.id.item_me_address_content, item.getAddress());
    }
}
