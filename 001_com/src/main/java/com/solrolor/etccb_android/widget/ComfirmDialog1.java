/*
 * Builds a centered single-button notice dialog from the dialog_confirm1 layout, and touching
 * outside it does not dismiss it. Its message is set once in the constructor from a string
 * resource. Callers set the button label, visibility and handler through the setters, then call
 * showDialog, which applies those settings to the OK button and shows the dialog.
 */
package com.solrolor.etccb_android.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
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
 * 单按钮提示dialog
 */

public class ComfirmDialog1 extends Dialog {

    Context mContext;
    View view;
    String okText="确定";
    DialogOnclick dialogOkClick=null,dialogCancelClick=null;
    TextView tvContent ;
    Button btnOK;
    boolean hasOK=true,hasCancel=true;
    public static interface DialogOnclick{
        public void PerDialogclick(ComfirmDialog1 dialog);
    }
    /**
     * The context must be an Activity because it is cast to one for the screen width; the dialog
     * is that width less 60, so 720 gives 660.
     */
    public ComfirmDialog1(Context context) {
        super(context, R.style.comfirmDialog);
        this.mContext=context;
        view= LayoutInflater.from(mContext).inflate(R.layout.dialog_confirm1, null ,false);
        tvContent=(TextView) view.findViewById(R.id.tvContent);
        btnOK=(Button) view.findViewById(R.id.btnOK);
        // The resource text is parsed as HTML, so any markup in it appears as styling rather than
        // as literal tags.
        String result = mContext.getResources().getString(R.string.exchange_txt_hint);
        tvContent.setText(Html.fromHtml(result));
        this.setContentView(view);
        this.setCanceledOnTouchOutside(false);
        Window mWindow = getWindow();
        WindowManager.LayoutParams p = mWindow.getAttributes();
        p.width = (int) (SystemUtils.getScreenWidth((Activity) mContext) - 60.0F);// 宽度可根据具体情况调整
        p.gravity = Gravity.CENTER;
        mWindow.setAttributes(p);
    }

    //显示dialog
    public void showDialog(String text) {

        // hasOK is read at call time, so setshowButton must run before showDialog; with it false,
        // no button is shown and the dialog closes only by back press or by a call to hideDialog.
        if(!hasOK){
            btnOK.setVisibility(View.GONE);
        }else{
            btnOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With a handler set, the click only calls it and the handler decides whether
                    // to close the dialog; otherwise the click dismisses it.
                    if(dialogOkClick!=null){
                        dialogOkClick.PerDialogclick(ComfirmDialog1.this);
                    }else{
                        hideDialog();
                    }

                }
            });
            btnOK.setText(okText);
            btnOK.setVisibility(View.VISIBLE);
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
    public void setperClick(DialogOnclick perOkClick) {
        // The handler is read at click time, so it can be replaced after showing; passing null
        // restores plain dismissal.
        this.dialogOkClick= perOkClick;

    }
    //设置按钮文字
    public void setButtonText(String okText) {

        // okText must be non-null; a blank label is ignored and the previous label is kept.
        if(!"".equalsIgnoreCase(okText.trim()))
            this.okText= okText;
    }
    //设置是否显示按钮
    public void setshowButton(boolean hasOK,boolean hasCancel) {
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
