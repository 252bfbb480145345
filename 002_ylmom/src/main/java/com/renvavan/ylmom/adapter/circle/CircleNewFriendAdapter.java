/*
 * Binds CircleNewsFriendBean entries into item_new_friend rows: nickname, remark, a round avatar,
 * a type icon and one of two buttons chosen by the mark field. A tap on the add button goes to the
 * OnItemClickListener set through setOnItemClickListener, along with the row's adapter position.
 */
package com.renvavan.ylmom.adapter.circle;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.circle.CircleNewsFriendBean;
import com.renvavan.ylmom.view.GlideCircleTransform;

import java.util.List;

public class CircleNewFriendAdapter extends BaseQuickAdapter<CircleNewsFriendBean.DataBean, BaseViewHolder> {

    /**
     * Null until setOnItemClickListener is called. A tap on the add button before that throws
     * NullPointerException.
     */
    OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private Context context;

    public CircleNewFriendAdapter(List<CircleNewsFriendBean.DataBean> data, Context context) {
        super(R.layout.item_new_friend, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleNewsFriendBean.DataBean item) {
        helper.setText(R.id.yl_new_friend_add_name, item.getNickname());
        helper.setText(R.id.yl_new_friend_add_mak, item.getRemark());
        ImageView type = helper.getView(R.id.yl_new_friend_add_type);
        ImageView circleHomevertDialg = helper.getView(R.id.yl_new_friend_add_hand);
        TextView addBt = helper.getView(R.id.yl_new_friend_add_no_bt);
        TextView alBt = helper.getView(R.id.yl_new_friend_add_already_bt);
        // For an empty URL, a null model is loaded with yl_defult_handimage as the error drawable.
        // That load also replaces any request still tied to the recycled view.
        if (!TextUtils.isEmpty(item.getPhotourl()))
            Glide.with(context).load(item.getPhotourl()).transform(new GlideCircleTransform(context)).into(circleHomevertDialg);
        else
            Glide.with(context).load((String) null).error(R.drawable.yl_defult_handimage).into(circleHomevertDialg);
        // Mark "0" shows the add button and hides the already-added one, and any other mark does
        // the reverse. A null mark throws NullPointerException.
        if (item.getMark().equals("0")) {
            addBt.setVisibility(View.VISIBLE);
            alBt.setVisibility(View.GONE);
        } else {
            addBt.setVisibility(View.GONE);
            alBt.setVisibility(View.VISIBLE);
        }

        // Type "1" and "4" pick a source icon. Other types show no icon.
        if (item.getType().equals("1")) {
            type.setImageResource(R.drawable.yl_circle_new_friend_search);
        } else if (item.getType().equals("4")) {
            type.setImageResource(R.drawable.yl_circle_new_friend_nearby);
        } else {
            type.setImageDrawable(null);
        }

        // A new listener is set on every bind and replaces the one from the row this view showed
        // before. getAdapterPosition is read at tap time, so it reflects moves made after binding.
        addBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClickListener(helper.getAdapterPosition());
            }
        });

    }


}
