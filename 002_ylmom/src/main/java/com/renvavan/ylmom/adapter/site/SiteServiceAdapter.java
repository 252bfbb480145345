/*
 * Lists life-service entries, each showing nickname, trust value, time, address, child count and
 * avatar. Each row wires three buttons: one opens the user's circle home page, one shows a phone
 * dialog that dials on confirm, and one opens the order's children screen. Navigation calls
 * BaseActivity.goToActivity, so the activity passed in must be a BaseActivity.
 */
package com.renvavan.ylmom.adapter.site;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.home.HomeOrderBean;
import com.renvavan.ylmom.bean.site.SiteBean;
import com.renvavan.ylmom.ui.activity.base.BaseActivity;
import com.renvavan.ylmom.ui.activity.circle.CircleHomeActivity;
import com.renvavan.ylmom.ui.activity.site.SiteChildActivity;
import com.renvavan.ylmom.view.CustomWindowDialog;
import com.renvavan.ylmom.view.GlideCircleTransform;

import java.util.List;

/**
 * 生活服务列表
 */
public class SiteServiceAdapter extends BaseQuickAdapter<SiteBean.DataBean, BaseViewHolder> {

    /**
     * Used for Glide, the phone dialog and starting the dialer, as well as for navigation.
     */
    private Activity activity;
    OnItemClickListener onItemClickListener;
    private String orderId;

    public SiteServiceAdapter(List<SiteBean.DataBean> data, Activity activity) {
        super(R.layout.item_site_service, data);
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SiteBean.DataBean item) {
        helper.setText(R.id.yl_site_name, item.getNickname());//昵称
        helper.setText(R.id.yl_site_xr_num, item.getIntegral());//信任值
        helper.setText(R.id.yl_site_time, item.getTime());//时间
        helper.setText(R.id.yl_site_adr, item.getAddress());//地址
        // For example, a child count of "2" displays as "共2个孩子".
        helper.setText(R.id.yl_site_child_num, "共" + item.getChildnum() + "个孩子");//孩子数量
        // When the photo path is empty, loading a null model clears any avatar the recycled view
        // still held from an earlier row.
        ImageView imageView = helper.getView(R.id.yl_site_hand);//头像
        //加载头像
        if (!TextUtils.isEmpty(item.getPhoto()))
            Glide.with(activity).load(item.getPhoto()).transform(new GlideCircleTransform(activity)).into(imageView);
        else
            Glide.with(activity).load((String) null).into(imageView);
        // Listeners are rebuilt on every bind and capture the current item, so a recycled row
        // always acts on the data it now shows.
        helper.getView(R.id.yl_site_news).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToCircleHomeActivity(item);
            }
        });
        helper.getView(R.id.yl_site_call).setOnClickListener(new View.OnClickListener() {//联系我
            @Override
            public void onClick(View v) {
                contactService(item);
            }
        });
        helper.getView(R.id.yl_site_look_child).setOnClickListener(new View.OnClickListener() {//查看宝宝
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The screen receives the order id under "orderid", plus a "type" value of
                // "orderId".
                bundle.putString("orderid", item.getOrderid());
                bundle.putString("type", "orderId");
                ((BaseActivity) activity).goToActivity(SiteChildActivity.class, bundle);
            }
        });
    }

    /**
     * 联系电话
     */
    private void contactService(final SiteBean.DataBean item) {
        // The dialog shows the number. Dialing happens only from the dialog's confirm callback.
        final CustomWindowDialog windowDialog = new CustomWindowDialog(activity);
        windowDialog.showCustomWindowDialog("联系电话", "联系电话：" + item.getTel(), false);
        windowDialog.setOnCustomDialogClickListener(new CustomWindowDialog.OnItemClickListener() {
            @Override
            public void onCustomDialogClickListener() {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getTel()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * 问他要消息
     */
    private void goToCircleHomeActivity(SiteBean.DataBean item) {
        Bundle bundle = new Bundle();
        // The circle home page receives the target user's id under the key "pUsid".
        bundle.putString("pUsid", item.getUserid());
        ((BaseActivity) activity).goToActivity(CircleHomeActivity.class, bundle);//跳转圈子首页
    }

    /**
     * 点击事件
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position, HomeOrderBean.DataBean item);
    }

}
