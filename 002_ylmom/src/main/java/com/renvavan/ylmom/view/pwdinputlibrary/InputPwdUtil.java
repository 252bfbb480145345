/*
 * Shows an InputPwdView in a dialog pinned to the bottom of the screen at full width. The
 * constructor makes the view and the builder once. setListener, setInputTitle and hideForgetPwd
 * pass straight to that view, so they work before or after showing. The dialog is built from the
 * builder on the first show and then kept, so builder settings only count if they are made before
 * that first show.
 */
package com.renvavan.ylmom.view.pwdinputlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.renvavan.ylmom.R;

/**
 * 底部弹出的支付密码框
 */
public class InputPwdUtil {

    private final InputPwdView inputPwdView;
    private final MyInputDialogBuilder builder;
    private Dialog dialog;

    public InputPwdUtil(Activity activity) {
        inputPwdView = new InputPwdView(activity);
        builder = new MyInputDialogBuilder(activity);
    }

    public MyInputDialogBuilder getMyInputDialogBuilder() {
        return builder;
    }

    public void setListener(InputPwdView.InputPwdListener listener) {
        inputPwdView.setListener(listener);
    }

    public void setInputTitle(String title) {
        inputPwdView.setTitle(title);
    }

    public void hideForgetPwd() {
        inputPwdView.hideForgetPwd();
    }

    /**
     * Later calls reuse the same dialog, so the view keeps its listener and title between shows.
     */
    public void show() {
        if (dialog == null) {
            dialog = builder.create(inputPwdView);
        }
        dialog.show();
    }

    /**
     * Does nothing before the first show, since no dialog exists yet.
     */
    public void hide() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public static class MyInputDialogBuilder {
        private final Activity activity;
        private int animStyle;

        MyInputDialogBuilder(Activity activity) {
            this.activity = activity;
        }

        public MyInputDialogBuilder setAnimStyle(int animStyle) {
            this.animStyle = animStyle;
            return this;
        }

        Dialog create(InputPwdView view) {
            Dialog dialog = new Dialog(activity, R.style.TANCStyle);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // An animStyle of 0, the field's default, leaves the style's own window animation in
            // place.
            if (animStyle != 0) {
                window.setWindowAnimations(animStyle);
            }
            return dialog;
        }
    }
}
