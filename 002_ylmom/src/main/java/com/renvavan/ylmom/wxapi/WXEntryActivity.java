/*
 * Takes all its WeChat callback handling from Umeng's WXCallbackActivity unchanged.
 */
package com.renvavan.ylmom.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
