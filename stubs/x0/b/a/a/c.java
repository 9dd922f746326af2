// Stand-in for the obfuscated name x0.b.a.a.c: com.android.billingclient.api.BillingClientImpl (Play Billing Library 1.1, not served by any registry: plain stand-in; there is no Play Store behind it, so it answers unpaid, with no purchases): the fields the tree's inlined startConnection reads, e = isReady; inner c.b = its service connection.
package x0.b.a.a;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.Collections;
import java.util.concurrent.ExecutorService;

public class c extends x0.b.a.a.b {
    /** Client state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a_5;
    /** The purchases-updated broadcast manager. */
    public final a c;
    /** Application context. */
    public final Context d;
    /** The service connection, set when a connection is started. */
    public ServiceConnection f;
    /** Executor for the async queries, made by the caller when first needed. */
    public ExecutorService j;
    /** Receiver of the proxy activity's result: reports it to the purchases listener, with no purchases. */
    public final BroadcastReceiver k;

    public c(Context context, final k purchasesListener) {
        this.d = context.getApplicationContext();
        this.c = new a(this.d, purchasesListener);
        this.k = new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                // Always an empty list; the library extracts the purchases from the intent's
                // result bundle.
                purchasesListener.a(intent.getIntExtra("response_code_key", 6), Collections.<i_2>emptyList());
            }
        };
    }

    /** isReady(): only once a service connection reported itself connected. */
    public boolean e() {
        return a_5 == 2;
    }

    /** launchBillingFlow: -1 (service disconnected) when not ready; otherwise 3 (billing unavailable), as there is no Play Store to launch. */
    @Override
    public int a(Activity activity, g params) {
        if (!e()) {
            x0.b.a.b.a.f("BillingClient", "Service disconnected.");
            return -1;
        }
        x0.b.a.b.a.f("BillingClient", "No billing service behind this stand-in.");
        return 3;
    }

    /** BillingServiceConnection: reports connect and disconnect to the setup listener. */
    public class b implements ServiceConnection {
        private final f listener;

        /** The second argument stands for the synthetic accessor marker; it is not used. */
        public b(f listener, Object unused) {
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is ignored and 0 is reported at once; the library first binds the billing
            // service and checks billing support.
            a_5 = 2;
            listener.a(0);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            a_5 = 0;
            listener.b();
        }
    }
}
