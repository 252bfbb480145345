/*
 * Shows a confirmation dialog with the vehicle and account details for a no-card payment.
 * Construction inflates the layout, binds four text views and wires cancel and confirm; setContext
 * later fills the labels. Each button dismisses the dialog and then, if a listener is set, calls
 * onReset or onConfirm. The window is centered horizontally and made 60 pixels narrower than the
 * screen of the Activity passed in.
 */
package com.solrolor.etccb_android.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.solrolor.etccb_android.R;

public class ETCNoCardPayInfoDialog extends Dialog {
    private Context context;
    private TextView tvLicense;
    private TextView tvUserName;
    private TextView tvPhone;
    private TextView tvCardNo;
    public ETCNoCardPayInfoDialog(@NonNull Context context) {
        super(context);
        this.context=context;
        initView();
    }

    public ETCNoCardPayInfoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context=context;
        initView();
    }

    private void initView(){
        View view= View.inflate(context, R.layout.dialog_etc_nocardpay_info,null);
        tvLicense=(TextView)view.findViewById(R.id.tvLicense);
        // The user name goes into the view with id tvVipLev, and the phone into the view with id
        // etPhone.
        tvUserName=(TextView) view.findViewById(R.id.tvVipLev);
        tvPhone=(TextView) view.findViewById(R.id.etPhone);
        tvCardNo=(TextView) view.findViewById(R.id.tvCardNo);
        Button btnCancel=(Button)view.findViewById(R.id.btnCancel);
        Button btnConfirm=(Button)view.findViewById(R.id.btnConfirm);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (onConfirmListener!=null) {
                    onConfirmListener.onReset();
                }
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (onConfirmListener!=null) {
                    onConfirmListener.onConfirm();
                }
            }
        });
        setContentView(view);
        // Outside touches are ignored, so the choice is made with the buttons.
        this.setCanceledOnTouchOutside(false);
        Window dialogWin=this.getWindow();
        WindowManager.LayoutParams lp=dialogWin.getAttributes();
        // Casting the context means the dialog must be created from an Activity.
        lp.width=SystemUtil.getScreenWidth((Activity) context)-60;
        lp.gravity= Gravity.CENTER_HORIZONTAL;
        dialogWin.setAttributes(lp);
    }

    /**
     * Arguments that are null or empty leave their label as it was, so a second call can update
     * only some fields.
     */
    public void setContext(String licenseNo,String userName,String phone,String cardNo){
        if (!TextUtils.isEmpty(licenseNo)){
            tvLicense.setText("车牌号码："+licenseNo);
        }
        if (!TextUtils.isEmpty(userName)){
            tvUserName.setText("用户姓名："+userName);
        }
        if (!TextUtils.isEmpty(phone)){
            tvPhone.setText("手机号码："+phone);
        }
        if (!TextUtils.isEmpty(cardNo)&&cardNo.length()>0){
            // Keeps the first and last four characters and masks the middle, e.g. 6222021234567890
            // becomes 6222 **** **** 7890; this relies on the number having at least four
            // characters.
            cardNo = cardNo.substring(0, 4) +" **** **** " + cardNo.substring(cardNo.length()-4);
            tvCardNo.setText("ETC卡号："+ cardNo +"");
        }
    }

    public interface OnConfirmListener{
        void onReset();
        void onConfirm();
    }
    private OnConfirmListener onConfirmListener;
    public void setOnConfirmListener(OnConfirmListener mOnConfirmListener){
        onConfirmListener=mOnConfirmListener;
    }
}
