// Stand-in for the obfuscated name x0.f.a.d.n.a.n6: the gms measurement event logger behind FirebaseAnalytics (Google Play services, not served by any registry: plain stand-in): G = logEvent, I = setUserProperty (to android.util.Log only), field a_5 = its host, whose n is the clock (b = currentTimeMillis).
package x0.f.a.d.n.a;

import android.os.Bundle;
import android.util.Log;

public class n6 {
    /** The service host; its field n is the clock. */
    public final Host a_5 = new Host();

    /** logEvent(origin, name, params, ..., timestamp): nothing is sent anywhere. */
    public void G(String origin, String name, Bundle params, boolean flag1, boolean flag2, long timestampMillis) {
        Log.d("FA", "logEvent " + origin + " " + name + " " + params);
    }

    /** setUserProperty(origin, name, value, ...): nothing is sent anywhere. */
    public void I(String origin, String name, Object value, boolean flag) {
        Log.d("FA", "setUserProperty " + origin + " " + name + "=" + value);
    }

    /** The service host (the tree reads only its clock). */
    public static final class Host {
        public final Clock n = new Clock();
    }

    /** com.google.android.gms.common.util.Clock: b = currentTimeMillis. */
    public static final class Clock {
        public long b() {
            return System.currentTimeMillis();
        }
    }
}
