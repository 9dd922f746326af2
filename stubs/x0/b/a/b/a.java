// Stand-in for the obfuscated name x0.b.a.b.a: com.android.billingclient.util.BillingHelper (Play Billing Library 1.1, not served by any registry: plain stand-in; there is no Play Store behind it, so it answers unpaid, with no purchases): e = logVerbose, f = logWarn (to android.util.Log), a_5 = NUMBER_OF_CORES.
package x0.b.a.b;

import android.util.Log;

public final class a {
    /** NUMBER_OF_CORES. */
    public static final int a_5 = Runtime.getRuntime().availableProcessors();

    private a() {
    }

    /** logVerbose(tag, msg). */
    public static void e(String tag, String msg) {
        if (Log.isLoggable(tag, Log.VERBOSE)) {
            Log.v(tag, msg);
        }
    }

    /** logWarn(tag, msg). */
    public static void f(String tag, String msg) {
        if (Log.isLoggable(tag, Log.WARN)) {
            Log.w(tag, msg);
        }
    }
}
