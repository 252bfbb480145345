/*
 * Binds chat conversations to the rows of the message home list, one row per conversation. Each
 * row shows the other party's display name and avatar URL, both read from two SPUtils stores keyed
 * by the conversation id. It also shows the time of the last message and an unread-count badge.
 * Those stores must be filled elsewhere before the list is shown.
 */
package com.renvavan.ylmom.adapter.news;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.DateUtils;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.view.GlideCircleTransform;

import java.util.Date;
import java.util.List;

/**
 * 接收消息首页列表
 */
public class NewsMainAdapter extends BaseQuickAdapter<EMConversation, BaseViewHolder> {
    /**
     * Used for Glide requests and for building the circle transform for each row.
     */
    private Context context;

    public NewsMainAdapter(List<EMConversation> data, Context context) {
        super(R.layout.item_news_main_adapter, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, EMConversation item) {
        EMMessage msg = item.getLastMessage();//获取最后一条消息
        helper.setText(R.id.yl_item_news_main_name, SPUtils.getInstance("module_photo_name").getString(item.conversationId()));
        // The last message's epoch-millisecond time is wrapped in a Date and turned into the chat
        // library's display timestamp text.
        helper.setText(R.id.yl_item_news_main_time, DateUtils.getTimestampString(new Date(msg.getMsgTime())));
        TextView num = helper.getView(R.id.yl_item_news_main_num);//信息个数
        ImageView handIv = helper.getView(R.id.yl_item_news_main_hand);//头像
        //加载头像
        Glide.with(context).load(SPUtils.getInstance("module_photo").getString(item.conversationId())).centerCrop()
                .transform(new GlideCircleTransform(context)).placeholder(R.drawable.yl_defult_handimage).into(handIv);
        // Both branches set visibility because rows are recycled. INVISIBLE rather than GONE keeps
        // the badge's space, so the row layout does not shift between read and unread
        // conversations.
        if (item.getUnreadMsgCount() > 0) {
            num.setText(String.valueOf(item.getUnreadMsgCount()));
            num.setVisibility(View.VISIBLE);
        } else {
            num.setVisibility(View.INVISIBLE);
        }
    }
}
