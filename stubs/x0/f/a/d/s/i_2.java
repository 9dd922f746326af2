// Stand-in for the obfuscated name x0.f.a.d.s.i (file i_2): com.google.android.gms.tasks.TaskExecutors (Google Play services, not served by any registry: plain stand-in): field a = MAIN_THREAD, which posts to the main looper.
package x0.f.a.d.s;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class i_2 {
    /** MAIN_THREAD. */
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);

    private i_2() {
    }
}
