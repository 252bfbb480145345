/*
 * Renders the invitation ranking: each row shows a rank badge, the user's nickname, the earnings
 * from referrals and the number of users invited. The badge background depends on the rank text,
 * with its own drawable for each of the top three places and one shared drawable for every other
 * rank.
 */
package com.renvavan.ylmom.adapter.me;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.me.InvitationRankBean;

import java.util.List;

public class MeRecommandRankListAdapter extends BaseQuickAdapter<InvitationRankBean.DataBean.DListBean,BaseViewHolder> {
    private final Context context;
   MeRecommandRankListAdapter.OnItemClickListener onItemClickListener;
    public MeRecommandRankListAdapter(List<InvitationRankBean.DataBean.DListBean> data, Context context) {
        super(R.layout.item_me_recommand_list, data);
        this.context = context;


    }


    @Override
    protected void convert(BaseViewHolder helper, InvitationRankBean.DataBean.DListBean item) {
        // The rank is compared as a String, so "1", "2" and "3" pick their own badge and anything
        // else, for example "10", falls to bg_btn_rank_other. A null rank throws, because
        // switching on a null String does. The context from the constructor is used here only to
        // look up these drawables.
        switch (item.getRownum()){
            case "1":
                helper.getView(R.id.tv_rank_no).setBackground(context.getResources().getDrawable(R.drawable.bg_btn_rank_no1));
                break;
            case "2":
                helper.getView(R.id.tv_rank_no).setBackground(context.getResources().getDrawable(R.drawable.bg_btn_rank_no2));
                break;
            case "3":
                helper.getView(R.id.tv_rank_no).setBackground(context.getResources().getDrawable(R.drawable.bg_btn_rank_no3));
                break;
            default:
                helper.getView(R.id.tv_rank_no).setBackground(context.getResources().getDrawable(R.drawable.bg_btn_rank_other));
                break;
        }
        // Prefixing "" turns the earnings value into a String before it reaches setText.
        helper.setText(R.id.tv_recommend_income,""+item.getSharemoney());
        helper.setText(R.id.tv_user_name,item.getNickname());
        // For rank "2" the badge reads "No.2". The invited count gets the suffix 人, so 5 becomes
        // "5人".
        helper.setText(R.id.tv_rank_no,"No."+item.getRownum());
        helper.setText(R.id.tv_invited_count,item.getSharenum()+"人");
    }

    //点击事件
    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }
   public void setOnItemClickListener(MeRecommandRankListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
