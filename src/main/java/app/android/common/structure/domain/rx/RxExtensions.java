/*
 * Static helpers that set where a Single does its work and how it is subscribed to.
 */
package app.android.common.structure.domain.rx;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/** Shared Rx helpers: work on the io scheduler, results on the main thread. */
public final class RxExtensions {
    private RxExtensions() {
    }

    public static <T> Single<T> applySchedulers(Single<T> single) {
        // subscribeOn moves the subscription, and so the blocking work of sources such as
        // ApiClient.execute, onto the io pool; observeOn hands the results back to the main
        // thread.
        return single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Subscribes for the result alone; a failure is dropped. */
    public static <T> Subscription subscribeOnSuccess(Single<T> single, Action1<? super T> onSuccess) {
        return single.subscribe(onSuccess, error -> { });
    }
}
