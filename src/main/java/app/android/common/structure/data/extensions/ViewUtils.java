/*
 * Connects a single to a screen action: the value is delivered on the Android main thread, and the
 * returned handle lets the screen cancel delivery.
 */
package app.android.common.structure.data.extensions;

import rx.android.schedulers.AndroidSchedulers;
import y1.o;
import y1.v.b.l;
import z2.j;
import z2.r;

/**
 * Subscribing screens to singles.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** The value reaches the action on the main thread; an error is printed. */
    public static <T> r subscribe(j<T> single, l<? super T, o> action) {
        // Errors are only printed, so the action never sees a failure.
        final rx.Subscription subscription = single.observeOn(AndroidSchedulers.mainThread())
                .subscribe(action::invoke, Throwable::printStackTrace);
        // The handle forwards both calls straight to the Rx subscription.
        return new r() {
            @Override
            public void unsubscribe() {
                subscription.unsubscribe();
            }

            @Override
            public boolean isUnsubscribed() {
                return subscription.isUnsubscribed();
            }
        };
    }
}
