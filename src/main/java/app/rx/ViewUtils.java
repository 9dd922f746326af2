/*
 * Wraps j values for screens. schedule passes Schedulers.io() to l and the value of z2.s.b.a.b()
 * to e, and prepare and wrapRequest only delegate to schedule, so all three return the same thing.
 * subscribe passes the action and a new ErrorLogger to k and returns its r. mergeRequests hands
 * every request and a combining function to j.n.
 */
package app.rx;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.schedulers.Schedulers;
import z2.j;
import z2.r;

/**
 * Runs the screens' loads in the background with their results on the main thread.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** Subscribes in the background and observes on the main thread. */
    public static <T> j<T> schedule(j<T> single) {
        return single.l(Schedulers.io()).e(z2.s.b.a.b());
    }

    /** A store write run in the background, its answer on the main thread. */
    public static <T> j<T> prepare(j<T> single) {
        return schedule(single);
    }

    /** Subscribes with the action; a failure goes to the error logger. */
    public static <T> r subscribe(j<T> single, z2.t.b<? super T> action) {
        return single.k(action, new ErrorLogger());
    }

    /** A request run in the background, its answer on the main thread. */
    public static <T> j<T> wrapRequest(j<T> request) {
        return schedule(request);
    }

    /** Runs the list requests together; emits their items in the order of the requests. */
    public static j<List> mergeRequests(List<j> requests) {
        List<Single<?>> singles = new ArrayList<>();
        for (j request : requests) {
            // The copy into a List of Single compiles only because j is assignable to Single.
            singles.add(request);
        }
        return j.n(singles, results -> {
            List merged = new ArrayList();
            for (Object result : results) {
                // Each result is cast to List, so a result of any other type throws
                // ClassCastException, and a null one throws NullPointerException. Results are
                // appended one after another: for example, [a, b] followed by [c] gives [a, b, c].
                merged.addAll((List) result);
            }
            return merged;
        });
    }
}
