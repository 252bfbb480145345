/*
 * Opens the service-outlet web page by writing the title and url extras into its own intent before
 * calling WebViewActivity.onCreate, so the extras are already present when the parent runs.
 */
package com.solrolor.etccb_android.ui.etc;

import android.os.Bundle;

import com.solrolor.etccb_android.WebViewActivity;

/**
 * 服务网点：门户的网点页面
 */
public class ServicePlaceActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("title", "服务网点");
        getIntent().putExtra("url", "http://etc-service.example/portal/highway/outlets");
        super.onCreate(savedInstanceState);
    }
}
