/*
 * Builds a centered two-button confirmation dialog from the dialog_confirm layout, and touching
 * outside it does not dismiss it. Callers set it up through setButtonText, setshowButton and
 * setperClick, then call showDialog. showDialog reads those fields to set the message, the button
 * labels and visibility, and the click handlers, then shows the dialog. Each button runs its
 * registered DialogOnclick if one is set, and otherwise just dismisses the dialog.
 */
package com.solrolor.etccb_android.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.utils.SystemUtils;

/**
 * 自定义dialog
 */

public class ComfirmDialog extends Dialog {

    Context mContext;
    View view,view2;
    String cancelText="取消",okText="确定";
    DialogOnclick dialogOkClick=null,dialogCancelClick=null;
    TextView tvContent ;
    Button btnCancel,btnOK;
    boolean hasOK=true,hasCancel=true;
    /**
     * The handler receives the dialog itself so it can read it or close it with hideDialog; once a
     * handler is set, its button no longer dismisses the dialog on its own.
     */
    public static interface DialogOnclick{
        public void PerDialogclick(ComfirmDialog dialog);
    }
    /**
     * The context must be an Activity, because it is cast to one to measure the screen width; any
     * other context throws ClassCastException here.
     */
    public ComfirmDialog(Context context) {
        super(context, R.style.comfirmDialog);
        this.mContext=context;
        view= LayoutInflater.from(mContext).inflate(R.layout.dialog_confirm, null ,false);
        tvContent=(TextView) view.findViewById(R.id.tvContent);
        btnCancel=(Button) view.findViewById(R.id.btnCancel);
        btnOK=(Button) view.findViewById(R.id.btnOK);
        view2=view.findViewById(R.id.view2);
        this.setContentView(view);
        this.setCanceledOnTouchOutside(false);
        Window mWindow = getWindow();
        WindowManager.LayoutParams p = mWindow.getAttributes();
        // The window width is the screen width less 60, so a 1080-wide screen gives a 1020-wide
        // dialog; the int cast drops any fraction.
        p.width = (int) (SystemUtils.getScreenWidth((Activity) mContext) - 60.0F);// 宽度可根据具体情况调整
        p.gravity = Gravity.CENTER;
        mWindow.setAttributes(p);
    }

    //显示dialog
    public void showDialog(String text) {

        // text must be non-null because trim is called on it; a blank or whitespace-only string
        // keeps the previous message, whether the layout's default or one from an earlier call.
        if(!"".equalsIgnoreCase(text.trim())){
            tvContent.setText(text);
        }

        // Labels and visibility come from the fields at call time, so setButtonText and
        // setshowButton must run before showDialog to take effect.
        if(!hasCancel){
            btnCancel.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        }else{
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(dialogCancelClick!=null){
                        dialogCancelClick.PerDialogclick(ComfirmDialog.this);
                    }else{
                        hideDialog();
                    }
                }
            });
            btnCancel.setText(cancelText);
            btnCancel.setVisibility(View.VISIBLE);

        }
        if(!hasOK){
            btnOK.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        }else{
            btnOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(dialogOkClick!=null){
                        dialogOkClick.PerDialogclick(ComfirmDialog.this);
                    }else{
                        hideDialog();
                    }

                }
            });
            btnOK.setText(okText);
            btnOK.setVisibility(View.VISIBLE);
        }
        // The divider is forced visible only when both buttons are shown. Otherwise it stays
        // hidden as set above.
        if(hasCancel && hasOK){
            view2.setVisibility(View.VISIBLE);
        }
        show();
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    //设置点击事件
    public void setperClick(DialogOnclick perOkClick,DialogOnclick PerCancelClick) {
        // Handlers are read when a button is clicked, not when the dialog is shown, so they may be
        // replaced at any time; passing null restores the default dismiss.
        this.dialogOkClick= perOkClick;
        this.dialogCancelClick=PerCancelClick;

    }
    //设置按钮文字
    public void setButtonText(String cancelText,String okText) {
        // Both arguments must be non-null; a blank label is ignored and the current text is kept.
        if(!"".equalsIgnoreCase(cancelText.trim()))
            this.cancelText= cancelText;
        if(!"".equalsIgnoreCase(okText.trim()))
            this.okText= okText;
    }
    //设置是否显示按钮
    public void setshowButton(boolean hasOK,boolean hasCancel) {
        // Hiding either button also hides the divider when showDialog runs.
        this.hasOK= hasOK;
        this.hasCancel= hasCancel;
    }
    /**
    * @Description: 隐藏dialog
    */
    public void hideDialog() {
        this.dismiss();
    }

}
