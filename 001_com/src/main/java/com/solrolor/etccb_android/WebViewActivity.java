/*
 * Shows the page named by intent extras in a WebView under a toolbar titled from the extras; back
 * walks the page history before closing the screen.
 */
package com.solrolor.etccb_android;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页：extras title（标题）、url（地址）、type（"service" 为大屏页面，按页面宽度缩放）
 */
public class WebViewActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initToolBar((Toolbar) findViewById(R.id.toolbar), true, getIntent().getStringExtra("title"));
        webView = findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        if ("service".equals(getIntent().getStringExtra("type"))) {
            // Wide viewport with overview mode lays the page out at its own width and zooms out to
            // fit the screen.
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
        }
        // A plain WebViewClient keeps link navigation in this WebView instead of opening a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
