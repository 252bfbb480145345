/*
 * Lists name entries with a round avatar, nickname and signature. A tap on a row's
 * item_me_set_name_sb area reports that row's position to the listener given to
 * setOnItemClickListener. Avatars load through Glide with GlideCircleTransform, using the
 * constructor's context.
 */
package com.renvavan.ylmom.adapter.me;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.me.MeSetNameBean;
import com.renvavan.ylmom.view.GlideCircleTransform;

import java.util.List;

public class MeSetNameAdapter extends BaseQuickAdapter<MeSetNameBean.DataBean,BaseViewHolder> {
   /**
    * The field and its setter use the OnItemClickListener declared in MeChildListAdapter.
    */
   MeChildListAdapter.OnItemClickListener onItemClickListener;
    private Context context;
    public MeSetNameAdapter(List<MeSetNameBean.DataBean> data, Context context) {
        super(R.layout.item_me_set_name, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MeSetNameBean.DataBean item) {
        ImageView iv= (ImageView) helper.getView(R.id.item_me_set_name_logo);
        // With an empty or null photo URL no load starts, and the image view is cleared.
        if(!TextUtils.isEmpty(item.getPhotourl())){
            Glide.with(context).load(item.getPhotourl()).transform(new GlideCircleTransform(context)).into(iv);
        }else{
            // Rows are recycled, so clearing the Glide request keeps a load started for an earlier
            // item from finishing later and putting that avatar into this row.
            Glide.clear(iv);
            iv.setImageDrawable(null);
        }

        RelativeLayout sb= (RelativeLayout) helper.getView(R.id.item_me_set_name_sb);
        // Each bind attaches a new listener that replaces the previous item's listener.
        // setOnItemClickListener must be called before any tap, because the listener is used
        // without a null check.
        sb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition is read at tap time, so the index follows changes made since
                // binding. It can be NO_POSITION (-1) while the data is being updated.
                onItemClickListener.onItemClickListener(helper.getAdapterPosition());

            }
        });
        helper.setText(R.id.item_me_set_name_title,item.getNickname());
        helper.setText(R.id.item_me_set_name_content,item.getSig());
    }
    //点击事件
    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }
   public void setOnItemClickListener(MeChildListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
