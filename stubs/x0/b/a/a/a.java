// Stand-in for the obfuscated name x0.b.a.a.a: com.android.billingclient.api.BillingBroadcastManager (Play Billing Library 1.1, not served by any registry: plain stand-in; there is no Play Store behind it, so it answers unpaid, with no purchases): fields a_5 = context, b = receiver; nested a.b = BillingBroadcastReceiver (field b = registered).
package x0.b.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Collections;

public class a {
    /** context. */
    public final Context a_5;
    /** The purchases-updated receiver. */
    public final b b;

    public a(Context context, k listener) {
        this.a_5 = context;
        this.b = new b(listener);
    }

    /** BillingBroadcastReceiver: reports each purchases-updated broadcast with its response code and no purchases. */
    public static class b extends BroadcastReceiver {
        private final k listener;
        /** Whether it is registered. */
        public boolean b;

        b(k listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Always an empty list, while the library's receiver reads the purchases out of the
            // broadcast's extras.
            listener.a(intent.getIntExtra("RESPONSE_CODE", 6), Collections.<i_2>emptyList());
        }
    }
}
