// Stand-in for the obfuscated name z2.l: the Action1<Throwable> that rx.Single.doOnError (RxJava 1.3.8) builds around its onError action: it hands each error on to that action.
package z2;

import rx.Single;
import rx.functions.Action1;

public final class l implements Action1<Throwable> {
    private final Action1<Throwable> onError;

    /** The Single is the one doOnError was called on; only the action is used. */
    public l(Single<?> single, Action1<Throwable> onError) {
        this.onError = onError;
    }

    @Override
    public void call(Throwable error) {
        onError.call(error);
    }
}
