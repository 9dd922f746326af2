/*
 * Keeps one application component for the process in a static field and hands out activity
 * components built from it. Every activity lookup first calls getComponent(Context), which builds
 * the application component on first use or when a different application context turns up, and
 * then asks it for the activity's component. The same component is also published to
 * ViewUtils.appComponent, so both places hold the same instance after every rebuild.
 */
package app.di;

import android.content.Context;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.di.components.SyncComponentBuilder;
import app.injection.OnboardingComponent;
import app.ui.viewutils.ViewUtils;

/**
 * Hands out the application component, created once per application from its context, and the
 * activity component of a fragment's activity.
 */
public class ComponentProvider {
    /**
     * Null until the first getComponent(Context) call, and guarded by that method's class lock.
     */
    private static AppComponent component;

    public static synchronized AppComponent getComponent(Context context) {
        Context application = context.getApplicationContext();
        // An identity comparison: a component built for another application object is replaced,
        // not reused.
        if (component == null || component.parentComponent.context != application) {
            component = new AppComponent(new SyncComponentBuilder(application));
            // app.ui.viewutils hands this component out to code that has no context to ask with.
            ViewUtils.appComponent = component;
        }
        return component;
    }

    /** The activity component of the activity a view was inflated in. */
    public static ActivityComponent fromView(android.view.View view) {
        // The view's context must itself be a FragmentActivity, or the cast throws
        // ClassCastException.
        return getComponent(view.getContext()).activityComponent((androidx.fragment.app.FragmentActivity) view.getContext());
    }

    /** The fragment has to be attached to an activity. */
    public static ActivityComponent getComponent(Fragment fragment) {
        // requireContext and requireActivity throw IllegalStateException when the fragment is
        // detached.
        return getComponent(fragment.requireContext()).activityComponent(fragment.requireActivity());
    }

    /** The activity component of the fragment's activity. */
    public static ActivityComponent getActivityComponent(Fragment fragment) {
        return getComponent(fragment);
    }

    /** The onboarding pager's component. */
    public static OnboardingComponent getOnboardingComponent(FragmentActivity activity) {
        // Builds a new onboarding component on every call, and nothing caches it.
        return new OnboardingComponent(getComponent(activity).activityComponent(activity));
    }

    /** The activity component of the activity the view is shown in. */
    public static ActivityComponent getActivityComponent(View view) {
        return app.common.util.ViewUtils.getComponent(view);
    }

    /** The activity component of the activity. */
    public static ActivityComponent get(androidx.fragment.app.FragmentActivity activity) {
        return getComponent(activity).activityComponent(activity);
    }
}
