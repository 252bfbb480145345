/*
 * Shows a list of child records. Each row fills in the name, school, grade joined with class,
 * teacher and the cnum value, and shows a photo that Glide loads through GlideCircleTransform. A
 * tap on the row's item_me_child_list_ewm view reports that row's position to the listener set
 * through setOnItemClickListener, which must be set before any tap. The Context is kept for the
 * Glide calls.
 */
package com.renvavan.ylmom.adapter.me;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.me.MeGetChildListBean;
import com.renvavan.ylmom.view.GlideCircleTransform;

import java.util.List;

public class MeChildListAdapter extends BaseQuickAdapter<MeGetChildListBean.DataBean, BaseViewHolder> {
    OnItemClickListener onItemClickListener;
    private final Context context;

    public MeChildListAdapter(List<MeGetChildListBean.DataBean> data, Context context) {
        super(R.layout.item_me_child_list, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, MeGetChildListBean.DataBean item) {
        helper.setText(R.id.item_me_child_list_name, item.getName());
        helper.setText(R.id.item_me_child_list_school, item.getSchool());
        helper.setText(R.id.item_me_child_list_class, item.getGrade() + item.getBclass());
        helper.setText(R.id.item_me_child_list_thacher, item.getTeacher());
        helper.setText(R.id.item_me_child_list_id, item.getCnum());
        ImageView imageView = helper.getView(R.id.item_me_child_list_image);
        // With no photo URL, any earlier load on this image view is replaced and the image is cleared.
        if (!TextUtils.isEmpty(item.getPhotourl())){
            // The photo load skips both Glide's memory cache and its disk cache, so each bind
            // fetches the image again instead of reusing a cached copy.
            Glide.with(context).load(item.getPhotourl()).transform(new GlideCircleTransform(context)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
        } else {
            Glide.with(context).load((String) null).into(imageView);
        }
        helper.getView(R.id.item_me_child_list_ewm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens rather than at bind time, so it
                // follows any moves made after the row was bound.
                onItemClickListener.onItemClickListener(helper.getPosition());
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @SuppressWarnings("SameParameterValue")
    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }
}
