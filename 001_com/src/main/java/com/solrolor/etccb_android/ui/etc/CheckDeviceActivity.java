/*
 * Decides on launch whether the device counts as a large screen: if the computed diagonal is under
 * 8 inches it starts SplashActivity and finishes itself, otherwise it stays on its own layout.
 */
package com.solrolor.etccb_android.ui.etc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.solrolor.etccb_android.R;
import com.solrolor.etccb_android.SplashActivity;
import com.solrolor.etccb_android.utils.LogUtils;

/**
 * 检测手机设备，非大屏设备则进入启动页
 */
public class CheckDeviceActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkdevice);

        // 检测是否为大屏手机
        if (!isBigPhone()) {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        }
    }

    /**
     * 检测手机卡（判断简单）
     */
    private boolean hasSIM() {
        TelephonyManager telephonyManager = (TelephonyManager) this
                .getSystemService(Context.TELEPHONY_SERVICE);

        int simState = telephonyManager.getSimState();
        boolean result;
        if (simState == TelephonyManager.SIM_STATE_ABSENT || simState == TelephonyManager.SIM_STATE_UNKNOWN) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * 对角线像素值除以每英寸像素数（160 * density）得到屏幕对角线英寸值，不小于8英寸视为大屏
     * @return
     */
    private boolean isBigPhone() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Fills dm with the default display's metrics, overwriting the resource metrics object
        // obtained just above.
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        double x = Math.pow(dm.widthPixels, 2);
        double y = Math.pow(dm.heightPixels, 2);
        // E.g. 1080 by 1920 pixels at density 3.0 gives sqrt(1166400 + 3686400), about 2202.9
        // pixels, over 480, about 4.6 inches, so the device is not big.
        double screenInches = Math.sqrt(x + y) / (160 * dm.density);

        if (screenInches >= 8) {
            return true;
        }
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.i("", "checkDeviceAcitivty");
    }
}
