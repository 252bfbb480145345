/*
 * Lists the children on an order with each child's name and head teacher phone. A call icon
 * appears only when a phone is present, otherwise a no-data mask. Tapping the icon opens a
 * confirmation dialog whose confirm action starts the dialer with the number filled in.
 */
package com.renvavan.ylmom.adapter.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.home.HomeOrderDetailBean;
import com.renvavan.ylmom.view.CustomWindowDialog;

import java.util.List;

public class OrderHelpAdapter extends BaseQuickAdapter<HomeOrderDetailBean.DataBean.ChildlstBean,BaseViewHolder> {


    /**
     * An Activity is required because the dialog is built on it and the dial intent is started
     * from it.
     */
    private Activity context;

    public OrderHelpAdapter(Activity context,List<HomeOrderDetailBean.DataBean.ChildlstBean> data) {

        super(R.layout.item_order_help, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeOrderDetailBean.DataBean.ChildlstBean item) {
        helper.setText(R.id.item_order_help_name,item.getName());
        helper.setText(R.id.item_order_help_num,item.getTeatel());

        ImageView callIv=helper.getView(R.id.item_order_help_call);
        TextView noData=helper.getView(R.id.yl_order_help_teacher_mask);

        callIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog title is built from the child's name, so the user sees whose teacher
                // is being called.
                contactService("联系"+item.getName()+"的班主任",item.getTeatel());
            }
        });

        // The mask and the call icon are never shown together, so contactService is reachable from
        // the UI only for a non-empty number.
        if(!TextUtils.isEmpty(item.getTeatel())){
            noData.setVisibility(View.GONE);
            callIv.setVisibility(View.VISIBLE);
        }else{
            noData.setVisibility(View.VISIBLE);
            callIv.setVisibility(View.GONE);

        }


    }

    private void contactService(String name, final String tel){
        final CustomWindowDialog windowDialog=new CustomWindowDialog(context);
        windowDialog.showCustomWindowDialog(name,"联系电话："+tel,false);
        windowDialog.setOnCustomDialogClickListener(new CustomWindowDialog.OnItemClickListener() {
            @Override
            public void onCustomDialogClickListener() {
                // ACTION_DIAL opens the dialer with the number prefilled rather than placing the
                // call, so no call permission is involved.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" +tel));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    OrderHelpAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OrderHelpAdapter.OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener{
        void onItemClickListener(int pos);
    }

}
