// Stand-in for Umeng share (com.umeng.socialize) UMShareAPI: signs in with a platform (WeChat, Alipay) and hands back
// the platform user. No platform client is installed on this host, so a sign-in starts and then reports an error on
// the main thread, as a share does, unless a test has called answerNextSignIn() first.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class UMShareAPI {
    /** The action code a platform-user request reports with. */
    private static final int ACTION_GET_PROFILE = 2;

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private static Map<String, String> nextUser;

    /** For tests only: the platform user (e.g. "uid") the next sign-in answers with. */
    public static void answerNextSignIn(Map<String, String> platformUser) {
        nextUser = platformUser;
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> user = nextUser;
        nextUser = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (user == null) {
                    listener.onError(platform, ACTION_GET_PROFILE, new Throwable("没有安装应用: " + platform));
                } else {
                    listener.onComplete(platform, ACTION_GET_PROFILE, user);
                }
            }
        });
    }
}
