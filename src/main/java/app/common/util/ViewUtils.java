package app.common.util;

import app.di.ComponentProvider;
import app.di.components.SyncComponentBuilder;
import platform.app.common.BaseApplication;

public class ViewUtils {

    /** The root component that activity, dialog and view components are built on. */
    public static SyncComponentBuilder getComponentBuilder() {
        return ComponentProvider.getComponent(BaseApplication.instance).parentComponent;
    }
}
