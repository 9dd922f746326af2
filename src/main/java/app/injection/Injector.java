/*
 * Declares three component factories: a ViewComponent for a given view, an ActivityComponent for a
 * FragmentActivity, and the SyncComponentBuilder that serves as the application component.
 */
package app.injection;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.di.ActivityComponent;
import app.di.components.SyncComponentBuilder;
import app.injection.view.ViewComponent;

/**
 * Builds the components that app.ui.viewutils hands out: one per view, one per activity, and the
 * application's own.
 */
public interface Injector {
    ViewComponent viewComponent(View view);

    ActivityComponent activityComponent(FragmentActivity activity);

    SyncComponentBuilder applicationComponent();
}
