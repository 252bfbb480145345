/*
 * Shared Application base class whose onCreate publishes the instance and the subclass-built
 * settings in static fields, then initializes the context, tool and debug managers, and last the
 * delegate returned by createDelegate.
 */
package jl.obu.com.obu.BaseTool.cz.basetool.ui_work.util.system.application;

import android.app.Application;

import jl.obu.com.obu.BaseTool.cz.basetool.ui_work.util.system.application.delegate.ApplicationDelegateForAll;
import obu.lib.base.debug.DebugManager;
import obu.lib.base.util.context.AppContext;
import obu.lib.base.util.manager.ToolManager;

/**
 * all项目所有的application的父类
 */

public abstract class BaseApplication extends Application {

    public static Application application;

    public static AppSettings settings;



    @Override
    public void onCreate() {
        super.onCreate();
        // The static fields are set before the managers and the delegate start, so those later
        // steps can already read them.
        application=this;

        AppContext.init(this);

        settings=  createSettings();

        ToolManager.getInstance().init(this,null);
        DebugManager.getInstance().init(this);
        createDelegate().init();
    }



    /**
     * 主要是做自己apk独有的操作
     * @return 返回自己的ApplicationDelegateForAll或继承ApplicationDelegateForAll类的子类
     */
    public ApplicationDelegateForAll createDelegate(){
        return new ApplicationDelegateForAll(this);
    }
    public abstract AppSettings createSettings();

}
