// Stand-in for the obfuscated name o2.a.b.b.g.h: an androidx class that R8 used as a merge target; it holds the statics the tree calls from com.google.android.gms.tasks.Tasks (Google Play services, not served by any registry: plain stand-in): O = forResult, d = call(executor, callable), i2 = registers a whenAll counter on a task.
package o2.a.b.b.g;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import x0.f.a.d.s.d0;
import x0.f.a.d.s.g;
import x0.f.a.d.s.l;

public final class h {
    private h() {
    }

    /** Tasks.forResult(result). */
    public static <T> g<T> O(T result) {
        d0<T> task = new d0<>();
        task.setResult(result);
        return task;
    }

    /** Tasks.call(executor, callable). */
    public static <T> g<T> d(Executor executor, final Callable<T> callable) {
        final d0<T> task = new d0<>();
        executor.execute(() -> {
            T value;
            try {
                value = callable.call();
            } catch (Exception error) {
                task.setException(error);
                return;
            }
            task.setResult(value);
        });
        return task;
    }

    /** Tasks' whenAll helper: the counter hears when the task completes. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void i2(g task, final l counter) {
        task.e(Runnable::run, done -> {
            counter.a((g<Object>) done);
            return (g) done;
        });
    }
}
