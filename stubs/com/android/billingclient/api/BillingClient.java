// Stand-in for com.android.billingclient.api.BillingClient (Play Billing Library 1.1, not served by any registry: plain stand-in; there is no Play Store behind it, so it answers unpaid, with no purchases). The obfuscated x0.b.a.a.b and its Builder x0.b.a.a.b.b_2 extend these, so one object serves both names.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

public abstract class BillingClient {

    /** newBuilder(context): a builder bound to the context, with no purchases listener yet. */
    public static Builder newBuilder(Context context) {
        x0.b.a.a.b.b_2 builder = new x0.b.a.a.b.b_2();
        builder.a = context;
        return builder;
    }

    /** launchBillingFlow(activity, params): a response code. */
    public abstract int launchBillingFlow(Activity activity, BillingFlowParams params);

    /** BillingClient.Builder. */
    public static class Builder {
        /**
         * The library's Builder also has setListener and build; this one declares neither.
         */
        protected Builder() {
        }
    }
}
