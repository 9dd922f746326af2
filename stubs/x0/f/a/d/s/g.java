// Stand-in for the obfuscated name x0.f.a.d.s.g: com.google.android.gms.tasks.Task (Google Play services, not served by any registry: plain stand-in): j = isSuccessful, f = getException, e = continueWithTask.
package x0.f.a.d.s;

import java.util.concurrent.Executor;
import java.util.function.Function;

/**
 * The tree never names the Continuation type, so e() takes a java.util.function.Function from
 * this task to the next one. isComplete() and getResult() keep their real names: the tree does not
 * call them, the stand-in continuations do.
 */
public abstract class g<T> {

    /** isSuccessful(). */
    public abstract boolean j();

    /** getException(). */
    public abstract Exception f();

    /** continueWithTask(executor, continuation). */
    public abstract <R> g<R> e(Executor executor, Function<? super g<T>, ? extends g<R>> continuation);

    public abstract boolean isComplete();

    public abstract T getResult();
}
