/*
 * Static, stateless helpers for screens. They switch visibility, set a colour's alpha and attach
 * click listeners. The RxJava 1 Single helpers run work on the io scheduler, deliver results on
 * the main thread, and subscribe with a value handler while printing any error. Only a private
 * constructor exists, so the class is used through its static methods alone.
 */
package velrato.android.common.structure.domain.util;

import android.view.View;

import androidx.core.graphics.ColorUtils;

import kotlin.jvm.functions.Function1;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * View helpers of the feature screens.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    /** Hidden, but keeps its space in the layout. */
    public static void makeInvisible(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    /** The colour with its alpha set to the given value (0 to 255). */
    public static int withAlpha(int color, int alpha) {
        // Only the top byte is replaced. For example, 0xFF112233 with alpha 128 gives 0x80112233.
        return ColorUtils.setAlphaComponent(color, alpha);
    }

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    /** Work on io, the result on the main thread. */
    public static <T> Single<T> applySchedulers(Single<T> single) {
        return single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Subscribes with the action for the value; an error is printed. */
    public static <T> Subscription subscribeWithAction(Single<T> single, Action1<? super T> action) {
        // Because an error action is given, a failing Single is printed rather than raised as
        // OnErrorNotImplementedException. Keep the returned Subscription to stop delivery later.
        return single.subscribe(action, Throwable::printStackTrace);
    }

    /** Subscribes with the Kotlin function for the value; an error is printed. */
    public static <T> Subscription subscribeAndHandle(Single<T> single, Function1<? super T, ?> handler) {
        // handler::invoke adapts the Kotlin function to the value action, and whatever it returns
        // is discarded.
        return single.subscribe(handler::invoke, Throwable::printStackTrace);
    }
}
