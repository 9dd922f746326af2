/*
 * Keeps a dialog's view context holder, the activity module and the parent component in public
 * final fields set once at construction. It can stand wherever a DialogComponent is expected,
 * which asks for no members.
 */
package app.injection.component;

import app.di.components.SyncComponentBuilder;
import app.di.providers.ViewContextHolder;
import app.injection.module.ActivityModule;
import app.injection.provider.dialog.DialogComponent;

/** The dialog component, built on the root component for one dialog's view. */
public final class DialogSubcomponentImpl implements DialogComponent {
    public final ViewContextHolder contextHolder;
    public final ActivityModule activityModule;
    public final SyncComponentBuilder parentComponent;

    public DialogSubcomponentImpl(ViewContextHolder contextHolder, ActivityModule activityModule, SyncComponentBuilder parentComponent, Object unused) {
        this.contextHolder = contextHolder;
        this.activityModule = activityModule;
        this.parentComponent = parentComponent;
    }
}
