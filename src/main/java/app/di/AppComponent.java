package app.di;

import app.di.components.SyncComponentBuilder;

/**
 * The application component, built on the root component it depends on.
 */
public class AppComponent {
    public final SyncComponentBuilder parentComponent;

    public AppComponent(SyncComponentBuilder parentComponent) {
        this.parentComponent = parentComponent;
    }
}
