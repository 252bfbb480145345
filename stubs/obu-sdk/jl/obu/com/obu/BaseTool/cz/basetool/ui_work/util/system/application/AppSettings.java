// Stand-in for AppSettings of the OBU SDK's application base (jl.obu...application): the settings an application
// built on the SDK hands it; the project's code only keeps them (BaseApplication.settings).
package jl.obu.com.obu.BaseTool.cz.basetool.ui_work.util.system.application;

public class AppSettings {
}
