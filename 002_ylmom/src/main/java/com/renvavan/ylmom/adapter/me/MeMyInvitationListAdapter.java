/*
 * Binds each invitation record to an item_me_my_invitation_list row, showing the invited user's
 * gender icon and nickname. BaseQuickAdapter calls convert for each visible row with that row's
 * list item, and the row layout is fixed by the constructor.
 */
package com.renvavan.ylmom.adapter.me;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.me.MeInvitationRecordInfoBean;

import java.util.List;

public class MeMyInvitationListAdapter extends BaseQuickAdapter<MeInvitationRecordInfoBean.DataBean,BaseViewHolder> {
    private final Context context;
   MeMyInvitationListAdapter.OnItemClickListener onItemClickListener;
    public MeMyInvitationListAdapter(List<MeInvitationRecordInfoBean.DataBean> data, Context context) {
        super(R.layout.item_me_my_invitation_list, data);
        this.context = context;


    }


    @Override
    protected void convert(BaseViewHolder helper, MeInvitationRecordInfoBean.DataBean item) {
            // getSexResId already yields a drawable resource id, so the adapter picks no icon
            // itself and passes the value straight to the image view.
            helper.setImageResource(R.id.iv_sex,item.getSexResId());
            helper.setText(R.id.tv_user_name,item.getNickname());
    }

    //点击事件
    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }
    public void setOnItemClickListener(MeMyInvitationListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
