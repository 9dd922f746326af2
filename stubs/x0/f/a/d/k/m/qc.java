// Stand-in for the obfuscated name x0.f.a.d.k.m.qc: the gms measurement SDK client behind FirebaseAnalytics (Google Play services, not served by any registry: plain stand-in): c = logEvent (to android.util.Log only), field c_3 = its executor.
package x0.f.a.d.k.m;

import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class qc {
    /** The client's executor. */
    public final ExecutorService c_3 = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "measurement-stand-in");
        thread.setDaemon(true);
        return thread;
    });

    /** logEvent(origin, name, params, ...): nothing is sent anywhere. */
    public void c(String origin, String name, Bundle params, boolean flag1, boolean flag2, Long timestamp) {
        // Ignores origin, both flags and timestamp; the library records the event for upload.
        Log.d("FA", "logEvent " + name + " " + params);
    }
}
