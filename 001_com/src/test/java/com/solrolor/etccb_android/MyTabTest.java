package com.solrolor.etccb_android;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.example.utilslib.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The "my" tab's profile summary with a token the server no longer knows (1001); logged out it is in LoginTest. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest extends AppTestBase {

    @Test
    public void expiredSessionClearsTheStoredLogin() throws Exception {
        MainActivity main = startMain();
        SPUtils.put(main, "token", "stale-token");
        SPUtils.put(main, "phone", "13800000000");
        click(main.findViewById(R.id.rb_my));
        TextView name = main.findViewById(R.id.name);
        waitFor(() -> "点击登录".equals(name.getText().toString()));
        assertEquals("点击登录", name.getText().toString());
        assertEquals("", SPUtils.get(main, "token", ""));
        assertEquals("", SPUtils.get(main, "phone", ""));
    }
}
