/*
 * Binds a child's name, school, class, teacher and circular photo into a row with a checkbox. Each
 * row's checked state is kept in the public isCheck map, keyed by adapter position, so recycled
 * views show the right state. Callers may seed every position with initCheck and read the live map
 * back with getMap after the user has ticked children. Tapping the whole checkbox area toggles the
 * box just like tapping the box itself.
 */
package com.renvavan.ylmom.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.bean.me.MeGetChildListBean;
import com.renvavan.ylmom.view.GlideCircleTransform;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePatriarchChildAdapter extends BaseQuickAdapter<MeGetChildListBean.DataBean, BaseViewHolder> {


    private Context context;
    private List<MeGetChildListBean.DataBean> data;
    /**
     * Maps adapter position to checked flag; positions not yet bound or seeded are absent until
     * convert stores false for them.
     */
    public Map<Integer,Boolean> isCheck=new HashMap<>();

    public HomePatriarchChildAdapter(List<MeGetChildListBean.DataBean> data, Context context) {
        super(R.layout.item_home_patriarch_child, data);
        this.context=context;
        this.data=data;

    }

    /**
     * Uses the size of the list passed to the constructor at call time, so rows added later get no
     * entry until they are bound.
     */
    public void initCheck(boolean bool){
        for(int i=0;i<data.size();i++){
            isCheck.put(i,bool);
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MeGetChildListBean.DataBean item) {

        ImageView imageView=helper.getView(R.id.yl_home_patriarch_child_hand);

       final TextView thacher=helper.getView(R.id.yl_home_patriarch_child_thacher);

        final CheckBox cb=helper.getView(R.id.yl_home_patriarch_child_cb);
        final RelativeLayout cbll=helper.getView(R.id.yl_home_patriarch_child_cb_ll);

        if (!TextUtils.isEmpty(item.getTeacher())){
            thacher.setText(item.getTeacher());
        }else{
            thacher.setText("");
        }

        if(!TextUtils.isEmpty(item.getSchool())){

            helper.setText(R.id.yl_home_patriarch_child_school,item.getSchool());

        }else{
            helper.setText(R.id.yl_home_patriarch_child_school,"");
        }

        if (!TextUtils.isEmpty(item.getBclass())){
            helper.setText(R.id.yl_home_patriarch_child_class,item.getBclass());

        }else{
            helper.setText(R.id.yl_home_patriarch_child_class,"");
        }

        helper.setText(R.id.yl_home_patriarch_child_name,item.getName());
        if(!TextUtils.isEmpty(item.getPhotourl())){
            Glide.with(context)
                    .load(item.getPhotourl())
                    .transform(new GlideCircleTransform(context))
                    .into(imageView);
        }else{
            // Clearing cancels any photo request still pending for this recycled view, so an
            // earlier child's picture cannot arrive here.
            Glide.clear(imageView);
            imageView.setImageDrawable(null);
        }
        cbll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cb.isChecked()){
                    cb.setChecked(false);
                }else{
                    cb.setChecked(true);
                }
            }
        });


        cb.setTag(helper.getAdapterPosition());
        // The listener is replaced before setChecked below, so the programmatic check fires this
        // holder's listener and simply stores the same value again for this position.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked ) {
                isCheck.put(helper.getAdapterPosition(),isChecked);
            }

        });
        // A missing entry would unbox to null in setChecked, so unseen positions default to
        // unchecked first.
        if(isCheck.get(helper.getAdapterPosition())==null){
            isCheck.put(helper.getAdapterPosition(),false);
        }
        cb.setChecked(isCheck.get(helper.getAdapterPosition()));
    }

    public Map<Integer,Boolean> getMap(){
        return isCheck;
    }

}
