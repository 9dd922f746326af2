package app.injection.component;

import app.di.components.SyncComponentBuilder;
import app.injection.view.ViewComponent;

/** The view component, built on the root component. */
public final class ViewSubcomponentImpl implements ViewComponent {
    public final SyncComponentBuilder parentComponent;

    public ViewSubcomponentImpl(SyncComponentBuilder parentComponent, Object unused) {
        this.parentComponent = parentComponent;
    }
}
