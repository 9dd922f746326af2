/*
 * Combines a list of Singles into one Single that succeeds with the size of the list; for example,
 * three Singles that all succeed give 3.
 */
package app.fitness.common.core.rx;

import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.FuncN;

/**
 * Runs all given Singles together and succeeds with their number once each has succeeded; the
 * first error fails the whole.
 */
public class ZipSinglesAction<T> implements Single.OnSubscribe<Number> {
    public final List<? extends Single<?>> singles;

    public ZipSinglesAction(List<? extends Single<?>> singles) {
        this.singles = singles;
    }

    @Override
    public void call(final SingleSubscriber<? super Number> subscriber) {
        // An empty list succeeds with 0 at once and never reaches zip.
        if (singles.isEmpty()) {
            subscriber.onSuccess(0);
            return;
        }
        // Added to the subscriber, so unsubscribing it also cancels the zipped Singles.
        subscriber.add(Single.zip(singles, new FuncN<Number>() {
            @Override
            public Number call(Object... results) {
                return results.length;
            }
        }).subscribe(subscriber));
    }
}
