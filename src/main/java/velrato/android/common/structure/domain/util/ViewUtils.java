package velrato.android.common.structure.domain.util;

import kotlin.jvm.functions.Function1;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Rx helpers for presenters: work on io, results on the main thread.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static <T> Single<T> applySchedulers(Single<T> single) {
        return single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Subscribes with the action for the value; an error is printed. */
    public static <T> Subscription subscribeWithAction(Single<T> single, Action1<? super T> action) {
        return single.subscribe(action, Throwable::printStackTrace);
    }

    /** Subscribes with the Kotlin function for the value; an error is printed. */
    public static <T> Subscription subscribeAndHandle(Single<T> single, Function1<? super T, ?> handler) {
        return single.subscribe(handler::invoke, Throwable::printStackTrace);
    }
}
