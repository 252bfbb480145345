package com.renvavan.ylmom.wxapi;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.renvavan.ylmom.apshare.ShareEntryActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /** WeChat and Alipay come back to these class names of the app's package; with no share to hand on they close. */
    @Test
    public void weChatAndAlipayCallbacksOpenAndClose() {
        for (Class<? extends Activity> cls : List.of(WXEntryActivity.class, ShareEntryActivity.class)) {
            Intent back = new Intent().setClassName("com.renvavan.ylmom", cls.getName());
            assertNotNull(cls.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(back, 0));
            assertTrue(Robolectric.buildActivity(cls, back).setup().get().isFinishing());
        }
    }
}
