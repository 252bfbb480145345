// Stand-in for AppContext of the OBU SDK (obu.lib.base): keeps the application context for the SDK.
package obu.lib.base.util.context;

import android.content.Context;

public class AppContext {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
