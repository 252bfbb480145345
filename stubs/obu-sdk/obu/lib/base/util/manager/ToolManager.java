// Stand-in for ToolManager of the OBU SDK (obu.lib.base): sets the SDK's tools up for the application.
package obu.lib.base.util.manager;

import android.content.Context;

public class ToolManager {
    private static final ToolManager INSTANCE = new ToolManager();
    private Context context;

    public static ToolManager getInstance() {
        return INSTANCE;
    }

    /** config: the SDK's tool settings; there are none to set here. */
    public void init(Context context, Object config) {
        this.context = context.getApplicationContext();
    }
}
