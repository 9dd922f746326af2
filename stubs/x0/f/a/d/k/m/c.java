// Stand-in for the obfuscated name x0.f.a.d.k.m.c: the setUserId Runnable of the gms measurement SDK client (Google Play services, not served by any registry: plain stand-in): only logs.
package x0.f.a.d.k.m;

import android.util.Log;

public class c implements Runnable {
    private final String userId;

    /**
     * The client argument is ignored.
     */
    public c(qc client, String userId) {
        this.userId = userId;
    }

    @Override
    public void run() {
        Log.d("FA", "setUserId " + userId);
    }
}
