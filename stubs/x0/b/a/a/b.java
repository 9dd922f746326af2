// Stand-in for the obfuscated name x0.b.a.a.b: com.android.billingclient.api.BillingClient (Play Billing Library 1.1, not served by any registry: plain stand-in; there is no Play Store behind it, so it answers unpaid, with no purchases): a = launchBillingFlow; nested b.b_2 = BillingClient.Builder (fields a = context, b = purchases listener). It extends the real-named stand-in com.android.billingclient.api.BillingClient, so one object serves both names.
package x0.b.a.a;

import android.app.Activity;

public abstract class b extends com.android.billingclient.api.BillingClient {

    /** launchBillingFlow(activity, params): a response code. */
    public abstract int a(Activity activity, g params);

    /** The real-named launchBillingFlow: the same call as a. */
    @Override
    public int launchBillingFlow(Activity activity, com.android.billingclient.api.BillingFlowParams params) {
        // A BillingFlowParams that is not a g throws ClassCastException here; the library accepts
        // any.
        return a(activity, (g) params);
    }

    /** BillingClient.Builder, whose fields the tree fills in. */
    public static final class b_2 extends com.android.billingclient.api.BillingClient.Builder {
        /** context. */
        public android.content.Context a;
        /** purchases listener. */
        public k b;
    }
}
