/*
 * Builds a fresh BillingClient.Builder for the held activity on every get() call, passes it with a
 * message to e.g, and returns the builder itself rather than a built client.
 */
package app.di.providers;

import com.android.billingclient.api.BillingClient;

import x0.f.a.e.d0.e;

public final class BillingClientFactory implements u2.a.a {
    public final ActivityHolder holder;

    public BillingClientFactory(ActivityHolder activityHolder) {
        this.holder = activityHolder;
    }

    @Override // u2.a.a
    public Object get() {
        BillingClient.Builder builder = BillingClient.newBuilder(this.holder.activity);
        e.g(builder, "Cannot return null from a non-@Nullable @Provides method");
        return builder;
    }
}
