// Stand-in for Logger of the OBU SDK (obu.sdk.util.log): the SDK's log line.
package obu.sdk.util.log;

import android.util.Log;

public class Logger {
    public static void log(String msg) {
        Log.d("ObuSdk", msg);
    }
}
