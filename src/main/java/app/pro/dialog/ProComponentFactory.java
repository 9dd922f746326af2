/*
 * Static entry points that build dagger subcomponents for a dialog, a view or an activity. Each
 * method first requires its matching static provider field to be set. It then takes the shared
 * component builder from ViewUtils and, where the subcomponent needs one, wraps its argument in a
 * holder. Finally it checks the builder inputs with dagger's Preconditions and constructs the
 * implementation directly. The two static fields are shared by all callers and must be assigned
 * before any build call.
 */
package app.pro.dialog;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import velrato.android.virtuagym.Virtuagym;

import app.common.util.ViewUtils;
import app.di.components.SyncComponentBuilder;
import app.di.providers.ViewContextHolder;
import app.di.providers.activity.ActivityHolder;
import app.injection.component.ActivitySubcomponent;
import app.injection.component.ActivitySubcomponentImpl;
import app.injection.component.DialogSubcomponentImpl;
import app.injection.component.ViewSubcomponentImpl;
import app.injection.module.ActivityModule;
import app.injection.provider.ActivityComponentProvider;
import app.injection.provider.ViewComponentProvider;
import app.injection.provider.dialog.DialogComponent;
import app.injection.view.ViewComponent;

import dagger.internal.Preconditions;

import kotlin.jvm.internal.Intrinsics;

public final class ProComponentFactory {
    /**
     * Needed only by buildViewComponent; it is cast to the concrete provider type, so any other
     * implementation throws ClassCastException.
     */
    public static ViewComponentProvider primaryComponent;
    /**
     * Needed by buildDialogComponent and buildActivityComponent, with the same concrete-type cast.
     */
    public static ActivityComponentProvider secondaryComponent;

    public static DialogComponent buildDialogComponent(View view) {
        // A null provider throws NullPointerException before anything is built.
        if ((Virtuagym.ActivityComponentProviderImpl) secondaryComponent == null) {
            throw null;
        }
        SyncComponentBuilder componentBuilder = ViewUtils.getComponentBuilder();
        ViewContextHolder contextHolder = new ViewContextHolder(view);
        ActivityModule activityModule = new ActivityModule();
        // checkBuilderRequirement throws if either input is null; the freshly created
        // ActivityModule needs no check.
        Preconditions.checkBuilderRequirement(contextHolder, ViewContextHolder.class);
        Preconditions.checkBuilderRequirement(componentBuilder, SyncComponentBuilder.class);
        return new DialogSubcomponentImpl(contextHolder, activityModule, componentBuilder, null);
    }

    public static ViewComponent buildViewComponent(View view) {
        if ((Virtuagym.ViewComponentProviderImpl) primaryComponent == null) {
            throw null;
        }
        SyncComponentBuilder componentBuilder = ViewUtils.getComponentBuilder();
        // The view and its context must be non-null, but the component itself is built from the
        // builder alone.
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(view.getContext(), "view.context");
        Preconditions.checkBuilderRequirement(componentBuilder, SyncComponentBuilder.class);
        return new ViewSubcomponentImpl(componentBuilder, null);
    }

    public static ActivitySubcomponent buildActivityComponent(FragmentActivity fragmentActivity) {
        if ((Virtuagym.ActivityComponentProviderImpl) secondaryComponent == null) {
            throw null;
        }
        SyncComponentBuilder componentBuilder = ViewUtils.getComponentBuilder();
        // Mirrors buildDialogComponent, except that the holder wraps the activity instead of a
        // view.
        ActivityHolder activityHolder = new ActivityHolder(fragmentActivity);
        ActivityModule activityModule = new ActivityModule();
        Preconditions.checkBuilderRequirement(activityHolder, ActivityHolder.class);
        Preconditions.checkBuilderRequirement(componentBuilder, SyncComponentBuilder.class);
        return new ActivitySubcomponentImpl(activityHolder, activityModule, componentBuilder, null);
    }
}
