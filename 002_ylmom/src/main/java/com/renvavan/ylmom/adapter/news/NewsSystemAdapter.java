/*
 * Renders system messages. Unread messages get a logo image in front of the text. Messages tied to
 * an order get a highlighted, enlarged link line at the end, and their row opens either the order
 * detail screen or the trip screen. A non-empty reserveid marks an order-linked message, and type
 * "1" picks order detail over trip.
 */
package com.renvavan.ylmom.adapter.news;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.news.NewsSystemBean;
import com.renvavan.ylmom.ui.activity.base.BaseActivity;
import com.renvavan.ylmom.ui.activity.home.CardOrderDetailActivity;
import com.renvavan.ylmom.ui.activity.home.HomeOrderForMomActivity;
import com.renvavan.ylmom.utils.UIUtils;

import java.util.List;

/**
 * 系统消息
 */
public class NewsSystemAdapter extends BaseQuickAdapter<NewsSystemBean.DataBean, BaseViewHolder> {
    /**
     * Must be a BaseActivity, because the click handlers cast it to call goToActivity.
     */
    private Context context;

    public NewsSystemAdapter(Context context, List<NewsSystemBean.DataBean> data) {
        super(R.layout.item_news_system, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewsSystemBean.DataBean item) {
        helper.setText(R.id.yl_item_news_system_time, item.getTime());//时间
        TextView tvContent = helper.getView(R.id.yl_item_news_system_content);
        // Plain text is used only when the message is read and has no order link. Every other case
        // builds a SpannableString.
        if (item.getIsread().equals("0") || !TextUtils.isEmpty(item.getReserveid())) {//是否未读或者是否是订单状态消息
            SpannableString spannableString;
            Drawable drawable = context.getResources().getDrawable(R.drawable.yl_news_top_logo);
            // Fixed bounds of 30×15 dp size the logo independently of the text size.
            drawable.setBounds(0, 0, UIUtils.dp2px(30), UIUtils.dp2px(15));
            ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
            String itemContent;
            if (TextUtils.isEmpty(item.getReserveid())) {//没有状态 直接输出内容
                itemContent = item.getContent();
            } else if ("1".equals(item.getType())) {//状态信息 类型为1 是订单消息
                itemContent = item.getContent() + "\n查看详情>";
            } else {//查看行程
                itemContent = item.getContent() + "\n查看行程>";
            }
            if (item.getIsread().equals("0")) {//未读消息
                // The three-space prefix gives the image something to replace. The span covers
                // characters 0 and 1, so the logo stands in for two spaces and the third stays as
                // a gap before the text.
                spannableString = new SpannableString("   " + itemContent);//为SpannableString设置内容
                spannableString.setSpan(span, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置ImageSpan的显示位置
            } else {
                spannableString = new SpannableString(itemContent);//为SpannableString设置内容
            }
            if (!TextUtils.isEmpty(item.getReserveid())) {//末尾的查看链接高亮放大
                // Both suffixes, "查看详情>" and "查看行程>", are five characters long, so length−5 to
                // length covers exactly the link text. For example, content "ok" becomes 8
                // characters, and the colour and 1.2× size spans cover 3 to 8.
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorAccent)),
                        spannableString.length() - 5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new RelativeSizeSpan(1.2f), spannableString.length() - 5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvContent.setText(spannableString);
        } else {
            tvContent.setText(item.getContent());//内容
        }
        // The listener is set or cleared on every bind. Otherwise a recycled row could keep the
        // click target of an earlier order message.
        if (!TextUtils.isEmpty(item.getReserveid())) {//消息状态
            if ("1".equals(item.getType())) {//是订单消息
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle mBundle = new Bundle();
                        // Both target screens receive the reserve id under the key "orderId".
                        mBundle.putString("orderId", item.getReserveid());
                        ((BaseActivity) context).goToActivity(CardOrderDetailActivity.class, mBundle);//订单详情
                    }
                });
            } else {
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle mBundle = new Bundle();
                        mBundle.putString("orderId", item.getReserveid());
                        ((BaseActivity) context).goToActivity(HomeOrderForMomActivity.class, mBundle);//行程页面
                    }
                });
            }
        } else {
            helper.itemView.setOnClickListener(null);
        }
    }
}
