/*
 * Callbacks a web page screen implements to toggle its progress bar, web view, full-screen video
 * container and image clicks.
 */
package com.renvavan.ylmom.webview;

import android.view.View;

public interface IWebPageView {
    //进度条显式
    void startProgress();
    void progressChanged(int newProgress);
    //进度条隐藏
    void hindProgressBar();
    void showWebView();
    void hindWebView();
    //全屏小屏
    void showVideoFullView();
    void hindVideoFullView();
    void fullViewAddView(View view);
    void addImageClickListener();
}
