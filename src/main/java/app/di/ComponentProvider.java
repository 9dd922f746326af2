package app.di;

import android.content.Context;

import app.di.components.SyncComponentBuilder;

/**
 * Hands out the application component, created once per application from its context.
 */
public class ComponentProvider {
    private static AppComponent component;

    public static synchronized AppComponent getComponent(Context context) {
        Context application = context.getApplicationContext();
        if (component == null || component.parentComponent.context != application) {
            component = new AppComponent(new SyncComponentBuilder(application));
        }
        return component;
    }
}
