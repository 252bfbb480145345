/*
 * Keeps app-wide dialogs in static fields, so each kind has at most one tracked instance at a
 * time. The waiting dialog shows eight animations and a tip line; setContent updates the tip and
 * opens the dialog if needed. The loading dialog pairs showLoading with endLoading. The confirm
 * helpers build a new dialog on each call, and showTost, like the loading methods, swallows
 * exceptions.
 */
package com.solrolor.etccb_android.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.common.LoadingDialog;
import com.solrolor.etccb_android.widget.ComfirmDialog;
import com.solrolor.etccb_android.widget.ComfirmDialog1;

/**
 * Dialog辅助工具类
 *
 */
public class DialogHelper {

	/**
	 * The current loading dialog; showLoading replaces it and endLoading clears it.
	 */
	private static LoadingDialog dialog;
	/**
	 * The cached waiting dialog; it is reused by showETCquancunDialog until
	 * dismissETCquancunDialog sets it to null.
	 */
	private static Dialog quancunDialog;
	public static ComfirmDialog comfirmDialog;
	public static ComfirmDialog1 comfirmDialog1;
	/**
	 * Tip text view inside the cached waiting dialog, written by setContent.
	 */
	private static TextView tv_tips;


	/**
	 * 取消圈存弹框
	 */
	public static void dismissETCquancunDialog() {
		// Clears the cache only when the dialog is showing; a hidden but non-null dialog stays
		// cached and is reused by the next show.
		if (quancunDialog != null && quancunDialog.isShowing()) {
			quancunDialog.dismiss();
			quancunDialog = null;
		}
	}

	/**
	 * ETC圈存弹框
	 */
	public static void showETCquancunDialog(Context context) {
		// When a dialog is cached it is shown again as is, and the new context is ignored.
		if (quancunDialog != null) {
			quancunDialog.show();
			return;
		}

		quancunDialog = new Dialog(context, R.style.default_dialog);
		View mView = LayoutInflater.from(context).inflate(R.layout.dialog_quancun_waiting, null);
		quancunDialog.setContentView(mView);
		// Not cancelable, so the back key does not close it; dismissETCquancunDialog does.
		quancunDialog.setCancelable(false);

		tv_tips = (TextView) mView.findViewById(R.id.tv_tips);

		ImageView anim_view1 = (ImageView) mView.findViewById(R.id.iv_an_1);
		ImageView anim_view2 = (ImageView) mView.findViewById(R.id.iv_an_2);
		ImageView anim_view3 = (ImageView) mView.findViewById(R.id.iv_an_3);
		ImageView anim_view4 = (ImageView) mView.findViewById(R.id.iv_an_4);
		ImageView anim_view5 = (ImageView) mView.findViewById(R.id.iv_an_5);
		ImageView anim_view6 = (ImageView) mView.findViewById(R.id.iv_an_6);
		ImageView anim_view7 = (ImageView) mView.findViewById(R.id.iv_an_7);
		ImageView anim_view8 = (ImageView) mView.findViewById(R.id.iv_an_8);

		// Each of the eight image views gets its own animation resource. The AnimationDrawable
		// casts below require these resources to be animation lists.
		anim_view1.setImageResource(R.drawable.anim_quancun1);
		anim_view2.setImageResource(R.drawable.anim_quancun2);
		anim_view3.setImageResource(R.drawable.anim_quancun3);
		anim_view4.setImageResource(R.drawable.anim_quancun4);
		anim_view5.setImageResource(R.drawable.anim_quancun5);
		anim_view6.setImageResource(R.drawable.anim_quancun6);
		anim_view7.setImageResource(R.drawable.anim_quancun7);
		anim_view8.setImageResource(R.drawable.anim_quancun8);

		AnimationDrawable anim_drawable1 = (AnimationDrawable) anim_view1.getDrawable();
		AnimationDrawable anim_drawable2 = (AnimationDrawable) anim_view2.getDrawable();
		AnimationDrawable anim_drawable3 = (AnimationDrawable) anim_view3.getDrawable();
		AnimationDrawable anim_drawable4 = (AnimationDrawable) anim_view4.getDrawable();
		AnimationDrawable anim_drawable5 = (AnimationDrawable) anim_view5.getDrawable();
		AnimationDrawable anim_drawable6 = (AnimationDrawable) anim_view6.getDrawable();
		AnimationDrawable anim_drawable7 = (AnimationDrawable) anim_view7.getDrawable();
		AnimationDrawable anim_drawable8 = (AnimationDrawable) anim_view8.getDrawable();

		anim_drawable1.start();
		anim_drawable2.start();
		anim_drawable3.start();
		anim_drawable4.start();
		anim_drawable5.start();
		anim_drawable6.start();
		anim_drawable7.start();
		anim_drawable8.start();
		quancunDialog.show();
	}

	/**
	 * Opens the waiting dialog if it is missing or hidden, then writes the tip. For example, a
	 * first call creates the dialog and shows con in it.
	 */
	public static void setContent(Context context, String con){
		if (quancunDialog ==null || !quancunDialog.isShowing()){
			showETCquancunDialog(context);
		}
		if (tv_tips!= null) {
			tv_tips.setText(con);
		}
	}

	/**
	 * rightClick comes before leftClick in the parameters, but setperClick receives leftClick
	 * first. Each call builds a new dialog and overwrites comfirmDialog without dismissing the
	 * previous one.
	 */
	public static void showComfirmDialog(Context context,String leftText,String rightText,String content,
				ComfirmDialog.DialogOnclick rightClick,ComfirmDialog.DialogOnclick leftClick){
		comfirmDialog = new ComfirmDialog(context);
		comfirmDialog.setButtonText(leftText,rightText);
		comfirmDialog.setperClick(leftClick,rightClick);
		comfirmDialog.showDialog(content);
	}

	/**
	 * One-button variant that stores its dialog in comfirmDialog1.
	 */
	public static void showComfirmDialog1(Context context,String leftText,String content, ComfirmDialog1.DialogOnclick leftClick){
		comfirmDialog1 = new ComfirmDialog1(context);
		comfirmDialog1.setButtonText(leftText);
		comfirmDialog1.setperClick(leftClick);
		comfirmDialog1.showDialog(content);
	}

	/**
	 * 确认对话框
	 *
	 * @param context
	 * @param message
	 * @param positiveListener
	 */
	public static void showComfrimDialog(Context context, String title, String message,
									   DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
		// The positive button is always added; the cancel button is added only when
		// negativeListener is non-null.
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton("确 定", positiveListener);

		if (negativeListener != null)
			dialogBuilder.setNegativeButton("取消", negativeListener);

		dialogBuilder.show();
	}



	/**
	 * 普通提示信息
	 *
	 * @param context
	 * @param message
	 */
	public static void showTost(Context context, String message) {
		// Any exception from creating or showing the toast is swallowed.
		try {
			Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
			toast.show();
		} catch (Exception e) {
		}
	}


	/**
	 * 显示加载等待提示框
	 */
	public static void showLoading(Context context,String labelName) {
		try {
			// Dismisses a visible loading dialog before replacing it, so the earlier one does not
			// stay on screen once the reference is overwritten.
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			dialog = new LoadingDialog(context, R.style.baseCustomDialog);
			dialog.initLoading(0, labelName);
			// Touches outside the dialog do not close it.
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		} catch (Exception e) {
		}
	}



	/**
	 * Dismisses only the two-button comfirmDialog, and the reference is kept.
	 */
	public static void setDialogFinish(){
		if (comfirmDialog !=null && comfirmDialog.isShowing()){
			comfirmDialog.dismiss();
		}
	}

	/**
	 * 等待框加载关闭
	 */
	public static void endLoading() {
		try {
			// The reference is cleared only when the dialog is showing; a hidden dialog stays
			// referenced until the next showLoading.
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
				dialog = null;
			}
		} catch (Exception e) {
		}
	}

}
