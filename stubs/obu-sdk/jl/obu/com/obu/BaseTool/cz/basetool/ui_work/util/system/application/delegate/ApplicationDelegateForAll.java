// Stand-in for ApplicationDelegateForAll of the OBU SDK's application base (jl.obu...application.delegate): what an
// application built on the SDK sets up at its start, after the SDK's own tools.
package jl.obu.com.obu.BaseTool.cz.basetool.ui_work.util.system.application.delegate;

import android.app.Application;

import obu.sdk.util.log.Logger;

public class ApplicationDelegateForAll {
    protected final Application application;

    public ApplicationDelegateForAll(Application application) {
        this.application = application;
    }

    public void init() {
        Logger.log("application delegate: " + application.getPackageName());
    }
}
