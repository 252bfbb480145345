/*
 * Gives every screen helpers to start another activity, wire a back button, dim the window and log
 * out, and collects Rx subscriptions so they end in onDestroy; presenters hand them in through
 * bindSubscription.
 */
package com.renvavan.ylmom.ui.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.renvavan.ylmom.http.LifeSubscription;
import com.renvavan.ylmom.ui.activity.login.LoginActivity;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 所有界面的基类：跳转（参数放在Intent的"data"里）、标题返回、退出登录、请求订阅随界面销毁
 */
public class BaseActivity extends AppCompatActivity implements LifeSubscription {

    private CompositeSubscription mCompositeSubscription;

    public void goToActivity(Class<? extends Activity> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            // Receivers read it with getBundleExtra("data"); a null bundle adds no extra at all.
            intent.putExtra("data", bundle);
        }
        startActivity(intent);
    }

    public void titleSetBackClickListener(RelativeLayout back) {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // alpha 1 is fully opaque and lower values let what lies behind show through;
        // setAttributes must be called again for the change to apply.
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 退出登录：清空本地登录数据，回到登录页
     */
    public void doLogoOut() {
        // The file name must match the one LoadingBaseActivity and LoadingPagerBaseActivity read
        // userid from, or the old user would remain.
        getSharedPreferences("module_login_data", Context.MODE_PRIVATE).edit().clear().apply();
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK drops every activity in the task, so back cannot return to a
        // logged-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void bindSubscription(Subscription subscription) {
        if (mCompositeSubscription == null) {
            // Created on first use; once unsubscribed, a CompositeSubscription unsubscribes
            // anything added later right away.
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
    }
}
