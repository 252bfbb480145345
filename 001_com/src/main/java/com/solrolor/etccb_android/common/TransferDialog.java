/*
 * A progress dialog that shows a looping frame animation beside a hint text during a transfer. The
 * text passed to the constructor is applied in onCreate, and setContent replaces it later.
 */
package com.solrolor.etccb_android.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrolor.etccb_android.R;

/**
 *
 * (圈存时工作中对话框)
 */
public class TransferDialog extends ProgressDialog {
    private AnimationDrawable mAnimation;
    private TextView mLoadingTv;
    private String mLoadingTip;
    private ImageView mImageView;

    public TransferDialog(Context context, String content) {
        super(context);
        mLoadingTip = content;
    }

    public TransferDialog(Context context, int theme, String content) {
        super(context, theme);
        mLoadingTip = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        // Back can dismiss the dialog, but touches outside cannot.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    private void initView() {
        setContentView(R.layout.dialog_transfer);
        // The view fields are assigned only here, so setContent works only after the dialog has
        // been created, normally by its first show.
        mImageView = (ImageView) findViewById(R.id.img_loading);
        mLoadingTv = (TextView) findViewById(R.id.tv_transfer_hint);
    }

    private void initData() {
        // 设置帧动画背景
        mImageView.setBackgroundResource(R.drawable.frame_transfer);
        // 通过ImageView对象拿到背景显示的AnimationDrawable
        mAnimation = (AnimationDrawable) mImageView.getBackground();
        // 在视图就绪后开始动画
        mImageView.post(new Runnable() {
            @Override
            public void run() {
                mAnimation.start();
            }
        });
        // A null tip from the constructor leaves the text empty.
        mLoadingTv.setText(mLoadingTip);
    }

    public void setContent(String message){
        mLoadingTv.setText(message);
    }
}
