// Stand-in for the obfuscated name x0.b.a.a.h: the billing library's own copy of LocalBroadcastManager (Play Billing Library 1.1, not served by any registry: plain stand-in; there is no Play Store behind it, so it answers unpaid, with no purchases): a = getInstance; fields b = receivers, c = actions; nested h.c = ReceiverRecord. It holds what is registered; nothing in the tree sends through it.
package x0.b.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.HashMap;

public class h {
    private static final Object LOCK = new Object();
    private static h instance;

    /** receiver to its filters. */
    public final HashMap<BroadcastReceiver, ArrayList<IntentFilter>> b = new HashMap<>();
    /** action to its records. */
    public final HashMap<String, ArrayList<c>> c = new HashMap<>();

    private h() {
    }

    /** getInstance(context). */
    public static h a(Context context) {
        // The context is ignored; the library's copy keeps the application context and a
        // main-thread handler for delivery.
        synchronized (LOCK) {
            if (instance == null) {
                instance = new h();
            }
            return instance;
        }
    }

    /** ReceiverRecord. */
    public static class c {
        final IntentFilter filter;
        final BroadcastReceiver receiver;

        public c(IntentFilter filter, BroadcastReceiver receiver) {
            this.filter = filter;
            this.receiver = receiver;
        }
    }
}
