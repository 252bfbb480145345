// Stand-in for PersistentCookieStore of okhttputils (com.zhy:okhttputils): the app only creates it;
// it opens the cookie preferences file of the context.
package com.zhy.http.okhttp.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

public class PersistentCookieStore {
    private final SharedPreferences cookiePrefs;

    public PersistentCookieStore(Context context) {
        cookiePrefs = context.getSharedPreferences("CookiePrefsFile", Context.MODE_PRIVATE);
    }
}
