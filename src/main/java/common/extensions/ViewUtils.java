/*
 * Static helpers for the list screens: inflation with a mask of defaulted arguments, three
 * visibility setters, and two calls on z2.j, one for threading and one for subscribing. Nothing is
 * stored, and the private constructor blocks instances.
 */
package common.extensions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import z2.j;
import z2.r;

/**
 * View and Rx helpers of the list screens.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Inflates the layout into the parent; defaults says which arguments took their default (bit 1:
     * attachToRoot, which is then false).
     */
    public static View inflate(ViewGroup parent, int layout, boolean attachToRoot, int defaults) {
        // Example: defaults 2 forces attachToRoot to false even when true was passed, while
        // defaults 0 uses the passed value; the parent still supplies the layout params either
        // way.
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, (defaults & 2) == 0 && attachToRoot);
    }

    public static void setGone(View view) {
        view.setVisibility(View.GONE);
    }

    public static void setVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void setInvisible(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    /** Work on io, the result on the main thread. */
    public static <T> j<T> applySchedulers(j<T> single) {
        return single.l(Schedulers.io()).e(AndroidSchedulers.mainThread());
    }

    /** Subscribes with the action for the value; an error is printed. */
    public static <T> r subscribe(j<T> single, z2.t.b<? super T> action) {
        // The error action only prints the stack trace, so the caller gets no error callback.
        final rx.Subscription subscription = single.k(action, Throwable::printStackTrace);
        // The returned r only forwards unsubscribe and isUnsubscribed to the subscription, so
        // callers hold an r and never the rx.Subscription.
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
