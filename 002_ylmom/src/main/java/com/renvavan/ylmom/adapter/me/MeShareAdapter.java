/*
 * Shows share targets as icon rows. Each Integer item is a drawable resource id, and the label
 * comes from the row's layout position.
 */
package com.renvavan.ylmom.adapter.me;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvavan.ylmom.R;

import java.util.List;

public class MeShareAdapter extends BaseQuickAdapter<Integer,BaseViewHolder> {

    public MeShareAdapter(List<Integer> data) {
        super(R.layout.item_me_share, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {

        helper.setImageResource(R.id.item_me_share_iv,item);
       TextView tv= (TextView) helper.getView(R.id.item_me_share_tv);
       // Positions 0 to 3 each get a fixed label. For any other position no text is set, so the
       // TextView keeps what it last showed.
       if (helper.getLayoutPosition()==0){
           tv.setText("微信");
       }
        if (helper.getLayoutPosition()==1){
            tv.setText("朋友圈");
        }
        if (helper.getLayoutPosition()==2){
            tv.setText("QQ");
        }
        if (helper.getLayoutPosition()==3){
            tv.setText("支付宝");
        }

    }
}
