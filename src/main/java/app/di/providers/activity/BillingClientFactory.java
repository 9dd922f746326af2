/*
 * Builds a new BillingClient.Builder for the activity in this package's ActivityHolder on every
 * get(), passes it with a message to e.g, and returns the unbuilt builder.
 */
package app.di.providers.activity;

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
