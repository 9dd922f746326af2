/*
 * Static helpers for views, dependency components and Rx threading. The component getters read the
 * static application instance, while the view-based getters walk the view's context. async and
 * subscribe share applySchedulers, so work runs on the io scheduler and results arrive on the main
 * thread, with errors going to the logger.
 */
package app.common.util;

import android.app.Activity;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;
import app.di.AppComponent;
import app.rx.ErrorLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.FragmentActivity;

import app.di.ActivityComponent;
import app.di.AppComponent;
import app.di.ComponentProvider;
import app.di.components.SyncComponentBuilder;
import app.injection.view.ViewComponent;
import kotlin.jvm.functions.Function1;
import platform.app.common.BaseApplication;

public class ViewUtils {

    /** The root component that activity, dialog and view components are built on. */
    public static SyncComponentBuilder getComponentBuilder() {
        // Returns the parentComponent field of the same application component that getComponent()
        // returns.
        return ComponentProvider.getComponent(BaseApplication.instance).parentComponent;
    }

    /** The application component. */
    public static AppComponent getComponent() {
        return ComponentProvider.getComponent(BaseApplication.instance);
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        // GONE also takes the view out of layout, the same as gone().
        view.setVisibility(View.GONE);
    }

    /** The value rounded half up to the given number of decimals: 1.234 with 2 gives 1.23. */
    public static float roundValue(float value, int decimals) {
        // Float.toString gives the float's short decimal text, so 1.005f with 2 decimals rounds as
        // 1.005 to 1.01, where its exact binary value would give 1.00. Halves round away from
        // zero, so -1.235 gives -1.24. NaN or an infinite value throws NumberFormatException.
        return new java.math.BigDecimal(Float.toString(value))
                .setScale(decimals, java.math.RoundingMode.HALF_UP).floatValue();
    }

    /** The value kept within min and max. */
    public static float clampValue(float value, int min, int max) {
        // The int bounds widen to float. 12.5 with 0 and 10 gives 10, NaN stays NaN, and when min
        // is above max any other value returns min.
        return Math.max(min, Math.min(max, value));
    }

    /** The activity component of the activity the view is shown in. */
    public static ActivityComponent getComponent(View view) {
        Context context = view.getContext();
        // Walks down wrapper contexts to the FragmentActivity. The view must sit in one, because
        // any other end of the chain fails the cast below with ClassCastException.
        while (!(context instanceof FragmentActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return ComponentProvider.getComponent(view.getContext()).activityComponent((FragmentActivity) context);
    }

    public static ViewComponent getViewComponent(View view) {
        return ComponentProvider.getComponent(view.getContext()).viewComponent(view);
    }

    public static View inflate(ViewGroup parent, int layoutResId) {
        // With attachToRoot false, parent supplies the layout params, but the view is not added to
        // it.
        return inflate(parent, layoutResId, false);
    }

    /** inflate with defaults: each bit of mask leaves one argument at its default; all three are given. */
    public static View inflate(ViewGroup parent, int layoutResId, boolean attachToRoot, int mask) {
        return inflate(parent, layoutResId, attachToRoot);
    }

    public static void gone(View view) {
        view.setVisibility(View.GONE);
    }

    public static View inflate(ViewGroup parent, int layoutResId, boolean attachToRoot) {
        // Uses the parent's context so the parent's theme applies; parent must not be null.
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, attachToRoot);
    }

    /** The colour with its alpha set to the given value (0 to 255). */
    public static int withAlpha(int color, int alpha) {
        // Alpha outside 0..255 throws IllegalArgumentException; 0xFF336699 with 128 gives
        // 0x80336699.
        return ColorUtils.setAlphaComponent(color, alpha);
    }

    /** Bottom padding that keeps content above the navigation bar. */
    public static int getBottomPadding(Context context) {
        return app.ui.viewutils.ViewUtils.getNavigationBarHeight(context);
    }

    /** Styles an icon button: the club's primary colour. */
    public static void applyButtonStyle(ImageView button) {
        button.setColorFilter(BaseApplication.getPrimaryColor(button.getContext()));
    }

    /** Clicks within half a second of the last handled one are ignored. */
    public static void setDebouncedClickListener(View view, View.OnClickListener listener) {
        // Each call creates a new listener, so each view keeps its own last-click time.
        view.setOnClickListener(new View.OnClickListener() {
            private long lastClick;

            @Override
            public void onClick(View clicked) {
                long now = SystemClock.elapsedRealtime();
                // Time is measured from the last handled click. If clicks come at 0, 300 and 600
                // ms after a handled one, the click at 300 is dropped and the one at 600 runs,
                // because ignored clicks do not move lastClick. Since lastClick starts at 0, the
                // first click is handled.
                if (now - lastClick >= DEBOUNCE_MILLIS) {
                    lastClick = now;
                    listener.onClick(clicked);
                }
            }
        });
    }

    private static final long DEBOUNCE_MILLIS = 500L;

    /** The height of a standard toolbar (56dp), in pixels. */
    public static int getToolbarHeight(Resources resources) {
        // 56 dp times the density, rounded: density 2.625 gives 147 px and density 1.5 gives 84
        // px.
        return Math.round(56 * resources.getDisplayMetrics().density);
    }

    /** A page's scroll view: no over-scroll glow and no scroll bar. */
    public static void configureScrollView(ScrollView scrollView) {
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        scrollView.setVerticalScrollBarEnabled(false);
    }

    /** The activity that shows the screens a helper starts (Google Fit's sign-in). */
    public static Activity getLayoutHelper(Activity activity) {
        // Returns the given activity itself.
        return activity;
    }

    /** The activity component of the activity the view is shown in (see getComponent(View)). */
    public static ActivityComponent getActivityComponent(View view) {
        return getComponent(view);
    }

    /** Clicks on the view go to the listener. */
    public static void setClickListener(View view, Function1<? super View, ?> listener) {
        // The listener's return value is dropped.
        view.setOnClickListener(listener::invoke);
    }

    /** A tap on the view hands the view to the action. */
    public static void setClickAction(View view, Function1<View, Unit> action) {
        view.setOnClickListener(action::invoke);
    }

    /** Runs the single on io and gives its value to the action on the main thread; errors are logged. */
    public static <T> Subscription async(Single<T> single, Action1<? super T> onSuccess) {
        // The returned Subscription is the only handle for stopping delivery; the caller must
        // unsubscribe it or keep it in a set, as subscribe does.
        return applySchedulers(single).subscribe(onSuccess, new ErrorLogger());
    }

    /** Like async, keeping the subscription in the given set so it is released with it. */
    public static <T> void subscribe(rx.subscriptions.CompositeSubscription subscriptions, Single<T> single, Action1<? super T> onSuccess) {
        // If the set has already been unsubscribed, add unsubscribes the new subscription at once,
        // so nothing is delivered.
        subscriptions.add(async(single, onSuccess));
    }

    /** Subscribes on io and observes on the main thread. */
    public static <T> Single<T> applySchedulers(Single<T> single) {
        // subscribeOn picks the thread the single runs on, and observeOn picks the thread its
        // result reaches.
        return single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Reads the view's styled attributes and recycles them after the reader has run. */
    public static void applyAttributes(AttributeSet attrs, Context context, int[] styleable, Function1<TypedArray, Unit> reader) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, styleable);
        try {
            // The finally recycles the array even when the reader throws, so the reader must not
            // keep the array after it returns.
            reader.invoke(typedArray);
        } finally {
            typedArray.recycle();
        }
    }

    public static void setText(TextView view, CharSequence text) {
        view.setText(text);
    }

    public static AppComponent getApplicationComponent() {
        // Returns the same component as getComponent() and component().
        return ComponentProvider.getComponent(BaseApplication.instance);
    }

    public static AppComponent component() {
        return getApplicationComponent();
    }
}
