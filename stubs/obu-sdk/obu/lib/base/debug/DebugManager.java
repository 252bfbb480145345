// Stand-in for DebugManager of the OBU SDK (obu.lib.base): the SDK's debug switch, on for debuggable builds.
package obu.lib.base.debug;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class DebugManager {
    private static final DebugManager INSTANCE = new DebugManager();
    private boolean debug;

    public static DebugManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        debug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public boolean isDebug() {
        return debug;
    }
}
