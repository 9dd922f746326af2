package app.di;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.di.components.SyncComponentBuilder;
import app.ui.viewutils.ViewUtils;

/**
 * Hands out the application component, created once per application from its context, and the
 * activity component of a fragment's activity.
 */
public class ComponentProvider {
    private static AppComponent component;

    public static synchronized AppComponent getComponent(Context context) {
        Context application = context.getApplicationContext();
        if (component == null || component.parentComponent.context != application) {
            component = new AppComponent(new SyncComponentBuilder(application));
            // app.ui.viewutils hands this component out to code that has no context to ask with.
            ViewUtils.appComponent = component;
        }
        return component;
    }

    /** The activity component of the activity a view was inflated in. */
    public static ActivityComponent fromView(android.view.View view) {
        return getComponent(view.getContext()).activityComponent((androidx.fragment.app.FragmentActivity) view.getContext());
    }

    /** The fragment has to be attached to an activity. */
    public static ActivityComponent getComponent(Fragment fragment) {
        return getComponent(fragment.requireContext()).activityComponent(fragment.requireActivity());
    }
}
