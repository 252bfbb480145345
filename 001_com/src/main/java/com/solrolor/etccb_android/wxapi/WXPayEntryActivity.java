/*
 * Receives WeChat SDK callbacks for this app. The API, built from the app id in resources,
 * dispatches the launching intent, and a pay response becomes a pay_success, pay_cancel or
 * pay_error broadcast before the screen closes.
 */
package com.solrolor.etccb_android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.solrolor.etccb_android.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调：按结果发送 pay_success / pay_cancel / pay_error 广播（BaseETCActivity、ETCChargeFragment 接收）
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, getString(R.string.weixin_appid));
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() on the newest intent, which handleIntent then dispatches to onResp.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Any error code other than OK or user cancel counts as pay_error.
            String action = "pay_error";
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                action = "pay_success";
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                action = "pay_cancel";
            }
            // setPackage limits delivery to receivers inside this app.
            sendBroadcast(new Intent(action).setPackage(getPackageName()));
        }
        // Runs for every response, pay or not, so the screen never stays open after a callback.
        finish();
    }
}
