/*
 * Keeps the parent component and, when that parent is also an AppComponent, the same object typed
 * as one.
 */
package app.injection.component;

import app.di.AppComponent;
import app.di.components.SyncComponentBuilder;
import app.injection.view.ViewComponent;

/** The view component, built on the root component. */
public final class ViewSubcomponentImpl implements ViewComponent {
    public final SyncComponentBuilder parentComponent;
    /** The application component when the view component is built on it (as AppComponent does). */
    public final AppComponent appComponent;

    public ViewSubcomponentImpl(SyncComponentBuilder parentComponent, Object unused) {
        this.parentComponent = parentComponent;
        // A parent of any other type leaves appComponent null, so code reading it must check.
        this.appComponent = parentComponent instanceof AppComponent ? (AppComponent) parentComponent : null;
    }
}
