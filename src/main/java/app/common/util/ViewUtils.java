package app.common.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.FragmentActivity;

import app.di.ActivityComponent;
import app.di.ComponentProvider;
import app.di.components.SyncComponentBuilder;
import app.injection.view.ViewComponent;
import platform.app.common.BaseApplication;

public class ViewUtils {

    /** The root component that activity, dialog and view components are built on. */
    public static SyncComponentBuilder getComponentBuilder() {
        return ComponentProvider.getComponent(BaseApplication.instance).parentComponent;
    }

    /** The application component. */
    public static SyncComponentBuilder getComponent() {
        return ComponentProvider.getComponent(BaseApplication.instance);
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    /** The value rounded half up to the given number of decimals: 1.234 with 2 gives 1.23. */
    public static float roundValue(float value, int decimals) {
        return new java.math.BigDecimal(Float.toString(value))
                .setScale(decimals, java.math.RoundingMode.HALF_UP).floatValue();
    }

    /** The value kept within min and max. */
    public static float clampValue(float value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /** The activity component of the activity the view is shown in. */
    public static ActivityComponent getComponent(View view) {
        Context context = view.getContext();
        while (!(context instanceof FragmentActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return ComponentProvider.getComponent(view.getContext()).activityComponent((FragmentActivity) context);
    }

    public static ViewComponent getViewComponent(View view) {
        return ComponentProvider.getComponent(view.getContext()).viewComponent(view);
    }

    public static View inflate(ViewGroup parent, int layoutResId) {
        return inflate(parent, layoutResId, false);
    }

    public static View inflate(ViewGroup parent, int layoutResId, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, attachToRoot);
    }

    /** The colour with its alpha set to the given value (0 to 255). */
    public static int withAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }

    /** Bottom padding that keeps content above the navigation bar. */
    public static int getBottomPadding(Context context) {
        return app.ui.viewutils.ViewUtils.getNavigationBarHeight(context);
    }
}
