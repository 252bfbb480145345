/*
 * Shows the splash layout for 1.5 seconds, then opens MainActivity and finishes, so back does not
 * return to it.
 */
package com.solrolor.etccb_android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

/**
 * 启动页，稍后进入首页
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                // The launch intent's extras are passed on to MainActivity.
                intent.putExtras(getIntent());
                startActivity(intent);
                finish();
            }
        }, 1500);
    }
}
