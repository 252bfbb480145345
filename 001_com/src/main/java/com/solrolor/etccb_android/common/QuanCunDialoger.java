/*
 * Wraps one waiting dialog that is built lazily on first show, with eight frame animations running
 * and a tips text that callers can update. The Dialog and tv_tips fields are created once and then
 * reused, so later shows only redisplay the same window. setContent builds and shows the dialog if
 * needed before setting the text. isDialogInit reports whether that first build has happened.
 */
package com.solrolor.etccb_android.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrolor.etccb_android.R;

public class QuanCunDialoger {
    private Context context = null;
    private Dialog quancunDialog = null;
    private TextView tv_tips;

    public QuanCunDialoger(Context ctx) {
        this.context = ctx;
        initDialog();
    }

    private void initDialog() {

    }

    /**
     * Does nothing when the dialog was never built or is already hidden.
     */
    public void dismissETCquancunDialog() {
        if (quancunDialog != null && quancunDialog.isShowing()) {
            quancunDialog.dismiss();
        }
    }

    public void showETCquancunDialog() {
        // After the first build, the existing view, text and animations are reused, so the frames
        // are started only once, on that build.
        if (quancunDialog != null) {
            quancunDialog.show();
            return;
        }
        // The dialog can be cancelled by back, which only hides it and keeps the field set, so the
        // next call takes the reuse path above.
        quancunDialog = new Dialog(context, R.style.default_dialog);
        View contentView= LayoutInflater.from(context).inflate(R.layout.dialog_quancun_waiting,null);
        quancunDialog.setContentView(contentView);
        quancunDialog.setCancelable(true);
        tv_tips= (TextView) contentView.findViewById(R.id.tv_tips);


        ImageView ivAn1= (ImageView) contentView.findViewById(R.id.iv_an_1);
        ImageView ivAn2= (ImageView) contentView.findViewById(R.id.iv_an_2);
        ImageView ivAn3= (ImageView) contentView.findViewById(R.id.iv_an_3);
        ImageView ivAn4= (ImageView) contentView.findViewById(R.id.iv_an_4);
        ImageView ivAn5= (ImageView) contentView.findViewById(R.id.iv_an_5);
        ImageView ivAn6= (ImageView) contentView.findViewById(R.id.iv_an_6);
        ImageView ivAn7= (ImageView) contentView.findViewById(R.id.iv_an_7);
        ImageView ivAn8= (ImageView) contentView.findViewById(R.id.iv_an_8);

        ivAn1.setImageResource(R.drawable.anim_quancun1);
        ivAn2.setImageResource(R.drawable.anim_quancun2);
        ivAn3.setImageResource(R.drawable.anim_quancun3);
        ivAn4.setImageResource(R.drawable.anim_quancun4);
        ivAn5.setImageResource(R.drawable.anim_quancun5);
        ivAn6.setImageResource(R.drawable.anim_quancun6);
        ivAn7.setImageResource(R.drawable.anim_quancun7);
        ivAn8.setImageResource(R.drawable.anim_quancun8);

        // Each image resource must be an animation-list, or these casts throw ClassCastException.
        AnimationDrawable ad1= (AnimationDrawable) ivAn1.getDrawable();
        AnimationDrawable ad2= (AnimationDrawable) ivAn2.getDrawable();
        AnimationDrawable ad3= (AnimationDrawable) ivAn3.getDrawable();
        AnimationDrawable ad4= (AnimationDrawable) ivAn4.getDrawable();
        AnimationDrawable ad5= (AnimationDrawable) ivAn5.getDrawable();
        AnimationDrawable ad6= (AnimationDrawable) ivAn6.getDrawable();
        AnimationDrawable ad7= (AnimationDrawable) ivAn7.getDrawable();
        AnimationDrawable ad8= (AnimationDrawable) ivAn8.getDrawable();

        ad1.start();
        ad2.start();
        ad3.start();
        ad4.start();
        ad5.start();
        ad6.start();
        ad7.start();
        ad8.start();


        quancunDialog.show();
    }

    /**
     * Calling this before any show also makes the dialog visible, as a side effect of building it.
     */
    public void setContent(String content) {
        if (quancunDialog == null) {
            showETCquancunDialog();
        }
        if (tv_tips != null) {
            tv_tips.setText(content);
        }
    }
    /**
     * True once showETCquancunDialog has built the dialog, whether or not it is showing now.
     */
    public boolean isDialogInit(){
        return quancunDialog!=null;
    }
}
