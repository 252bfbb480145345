// Stand-in for the OBU SDK application base's default delegate (jl.obu...application): the delegate that
// BaseApplication creates when an application names none of its own.
package jl.obu.com.obu.BaseTool.cz.basetool.ui_work.util.system.application;

import android.app.Application;

import jl.obu.com.obu.BaseTool.cz.basetool.ui_work.util.system.application.delegate.ApplicationDelegateForAll;

public class AllStationCityAdapter extends ApplicationDelegateForAll {
    public AllStationCityAdapter(Application application) {
        super(application);
    }
}
