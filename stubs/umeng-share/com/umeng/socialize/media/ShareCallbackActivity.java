// Stand-in for Umeng share (com.umeng.socialize) ShareCallbackActivity: the screen a platform app returns to after a
// share; with no platform app here there is nothing to hand on, so it closes.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class ShareCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
