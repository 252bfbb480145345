/*
 * Shows a modal loading indicator. initLoading builds the content view with a spinning image and
 * an optional message, and the dialog's start and stop callbacks run and clear the rotation.
 * initLoading must be called before show, because onStart animates only once img and operatingAnim
 * exist.
 */
package com.solrolor.etccb_android.common;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrolor.etccb_android.R;

public class LoadingDialog extends Dialog{
    private LinearLayout llRootView;
    Context mContext;
    ImageView img;
    Animation operatingAnim;
    /**
     * Kept across initLoading calls: passing id 0 reuses the last non-zero id, or this default if
     * none was ever given.
     */
    int resId = R.drawable.img_loading2;
    public LoadingDialog(Context context) {
        super(context);
        mContext=context;
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext=context;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(img!=null&&operatingAnim!=null){
            img.startAnimation(operatingAnim);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(img!=null&&operatingAnim!=null&&operatingAnim.hasStarted()){
            img.clearAnimation();
        }

    }

    public void initLoading(int id,String message){
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_loading,null);
        img = (ImageView) view.findViewById(R.id.imgLoading);
        llRootView = (LinearLayout) view.findViewById(R.id.llRootView);
        TextView tvMsg = (TextView) view.findViewById(R.id.tvMsg);
        // A non-empty message shows the text on a white rounded card. A null or empty one hides
        // the text and leaves only the image on a translucent background.
        if(!TextUtils.isEmpty(message)){
            tvMsg.setVisibility(View.VISIBLE);
            tvMsg.setText(message);
            llRootView.setBackgroundResource(R.drawable.bg_roundretangle_white_shape);
        }else{
            tvMsg.setVisibility(View.GONE);
            llRootView.setBackgroundResource(R.color.translucence);
        }

        if(id!=0){
            resId = id;
        }
        img.setImageDrawable(mContext.getResources().getDrawable(resId));
        operatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.loading_anim);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        // Outside touches are ignored, while cancelable stays at the Dialog default.
        setCanceledOnTouchOutside(false);
        setContentView(view);

    }
}
