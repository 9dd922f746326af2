// Stand-in for the obfuscated name x0.f.a.d.s.d0: the Task implementation of gms tasks (zzu) (Google Play services, not served by any registry: plain stand-in): a task that completes once, with a result or an exception.
package x0.f.a.d.s;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Function;

public class d0<T> extends g<T> {
    private final Object lock = new Object();
    private final List<Runnable> onComplete = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    public d0() {
    }

    public void setResult(T value) {
        finish(value, null);
    }

    public void setException(Exception error) {
        finish(null, error);
    }

    private void finish(T value, Exception error) {
        List<Runnable> toRun;
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = error;
            toRun = new ArrayList<>(onComplete);
            onComplete.clear();
        }
        for (Runnable runnable : toRun) {
            runnable.run();
        }
    }

    void whenComplete(Runnable runnable) {
        synchronized (lock) {
            if (!complete) {
                onComplete.add(runnable);
                return;
            }
        }
        runnable.run();
    }

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    @Override
    public boolean j() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    @Override
    public Exception f() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public T getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                // A failure is wrapped in a plain RuntimeException, while gms throws
                // RuntimeExecutionException, its subclass, so code that catches only that type
                // misses it here.
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    @Override
    public <R> g<R> e(final Executor executor, final Function<? super g<T>, ? extends g<R>> continuation) {
        final d0<R> next = new d0<>();
        whenComplete(() -> executor.execute(() -> {
            final g<R> produced;
            try {
                produced = continuation.apply(d0.this);
            } catch (RuntimeException error) {
                next.setException(error);
                return;
            }
            if (produced == null) {
                next.setException(new NullPointerException("Continuation returned null"));
                return;
            }
            Runnable copy = () -> {
                if (produced.j()) {
                    next.setResult(produced.getResult());
                } else {
                    next.setException(produced.f());
                }
            };
            if (produced instanceof d0) {
                ((d0<R>) produced).whenComplete(copy);
            } else if (produced.isComplete()) {
                copy.run();
            } else {
                // An incomplete task of another class is not waited for here and makes next fail,
                // whereas gms waits on any Task.
                next.setException(new IllegalStateException("Continuation returned an incomplete foreign task"));
            }
        }));
        return next;
    }
}
