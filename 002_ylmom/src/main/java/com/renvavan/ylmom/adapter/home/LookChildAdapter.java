/*
 * Shows the children on an order as cards with avatar, sex icon, age, school, grade and class, and
 * the head teacher's name and phone. The avatar loads asynchronously and is guarded against
 * recycled views. Tapping the avatar opens CircleHomeHandActivity with the photo URL, and tapping
 * the call icon reports the row position to OnItemClickListener.
 */
package com.renvavan.ylmom.adapter.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.home.HomeOrderDetailBean;
import com.renvavan.ylmom.ui.activity.base.BaseActivity;
import com.renvavan.ylmom.ui.activity.circle.CircleHomeHandActivity;
import com.renvavan.ylmom.utils.BitmapUtils;
import com.renvavan.ylmom.utils.UIUtils;

import java.util.List;

public class LookChildAdapter extends BaseQuickAdapter<HomeOrderDetailBean.DataBean.ChildlstBean, BaseViewHolder> {

    private Context context;
    /**
     * Reference year that each child's age is computed against.
     */
    private int year;

    public LookChildAdapter(List<HomeOrderDetailBean.DataBean.ChildlstBean> data, Context context,int year) {
        super(R.layout.item_look_child, data);
        this.context=context;
        this.year=year;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final HomeOrderDetailBean.DataBean.ChildlstBean item) {
        helper.setText(R.id.item_child_look_name,item.getName());
        final ImageView handiv=helper.getView(R.id.item_child_look_hand);
        ImageView sexiv=helper.getView(R.id.item_child_look_sex);

        // The default avatar is set first, so a recycled view never shows the previous child's
        // photo while the new one loads or when this child has none.
        handiv.setBackgroundResource(R.drawable.yl_defult_handimage);
        // Tagging the view with its bound item lets the async callback detect that the view was
        // rebound in the meantime.
        handiv.setTag(R.id.item_child_look_hand, item);
        if(!TextUtils.isEmpty(item.getPhotourl())){
            Glide.with(context).load(item.getPhotourl()).asBitmap().error(R.drawable.yl_defult_handimage).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    // Discards a bitmap meant for a child this view no longer shows; without this
                    // check a slow load could overwrite a newer binding.
                    if(handiv.getTag(R.id.item_child_look_hand)!=item){
                        return;
                    }
                    // Scales the bitmap to a 90 dp square in pixels before setting it as the
                    // background.
                    Bitmap bitmap= BitmapUtils.zoom(resource, UIUtils.dp2px(90),UIUtils.dp2px(90));
                    handiv.setBackground(new BitmapDrawable(bitmap));
                }
            });

        }

        if(item.getSex().equals("1")){
            sexiv.setImageResource(R.drawable.yl_circle_boy);
        }else{
            sexiv.setImageResource(R.drawable.yl_circle_girl);
        }

        // Takes the first four characters as the birth year; when year is 7 greater than that, the
        // label reads 7岁.
        String birthday=item.getBdate().substring(0,4);
        int birthYear=Integer.parseInt(birthday);
        helper.setText(R.id.item_child_look_old,year-birthYear+"岁");

        if(!TextUtils.isEmpty(item.getSchool())){
            helper.setText(R.id.item_child_look_school,item.getSchool());
        }else{
            helper.setText(R.id.item_child_look_school,"未填学校");
        }

        // A null grade or class counts as empty so the two can be joined; the placeholder appears
        // only when both are missing.
        String gradeClass=(item.getGrade()==null?"":item.getGrade())+(item.getBclass()==null?"":item.getBclass());
        if(!TextUtils.isEmpty(gradeClass)){
            helper.setText(R.id.item_child_look_class,gradeClass);
        }else{
            helper.setText(R.id.item_child_look_class,"未填班级");
        }


        helper.setText(R.id.item_child_look_teach,item.getTeacher());
        helper.setText(R.id.item_child_look_teach_call,item.getTeatel());

        ImageView imageView=helper.getView(R.id.item_child_look_all_call);

        // Overwrites the phone text set above. It shows the number and call icon when a number is
        // present, otherwise a placeholder with the icon hidden, so the call callback only fires
        // for rows with a number.
        if(!TextUtils.isEmpty(item.getTeatel())){
            helper.setText(R.id.item_child_look_teach_call,item.getTeatel());
            imageView.setVisibility(View.VISIBLE);
        }else{
            helper.setText(R.id.item_child_look_teach_call,"未填写班主任电话");
            imageView.setVisibility(View.GONE);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClickListener(helper.getLayoutPosition());
            }
        });

        handiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing without a photo; the context must be a BaseActivity for the
                // navigation cast.
                if(!TextUtils.isEmpty(item.getPhotourl())){
                    Bundle bundle=new Bundle();
                    bundle.putString("photo",item.getPhotourl());
                    ((BaseActivity)context).goToActivity(CircleHomeHandActivity.class,bundle);
                }

            }
        });


    }

    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener{
        void onItemClickListener(int pos);
    }

}
