// Stand-in for the obfuscated name x0.f.a.d.s.l: the completion counter behind gms Tasks.whenAll (Google Play services, not served by any registry: plain stand-in): completes its task once every counted task is done, with an exception if any failed.
package x0.f.a.d.s;

import java.util.concurrent.ExecutionException;

public class l implements c<Object> {
    private final Object lock = new Object();
    private final int count;
    private final d0<Void> task;
    private int done;
    private int failures;
    private Exception lastFailure;

    public l(int count, d0<Void> task) {
        this.count = count;
        this.task = task;
    }

    @Override
    public void a(g<Object> completed) {
        synchronized (lock) {
            done++;
            if (!completed.j()) {
                failures++;
                lastFailure = completed.f();
            }
            if (done < count) {
                return;
            }
        }
        if (failures == 0) {
            task.setResult(null);
        } else {
            task.setException(new ExecutionException(
                    failures + " out of " + count + " underlying tasks failed", lastFailure));
        }
    }
}
