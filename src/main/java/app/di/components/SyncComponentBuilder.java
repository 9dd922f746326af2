/*
 * Holds the application context that ComponentProvider builds the application component from, both
 * as a field and through requiredDependency.
 */
package app.di.components;

import android.content.Context;

/**
 * The application-wide root component: built once from the application context; the app's
 * other components are built on it.
 */
public class SyncComponentBuilder {
    public final Context context;

    public SyncComponentBuilder(Context context) {
        this.context = context;
    }

    /** The one dependency every component needs: the application context. */
    public Context requiredDependency() {
        return context;
    }
}
