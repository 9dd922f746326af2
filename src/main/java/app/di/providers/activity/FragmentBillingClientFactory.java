/*
 * Builds a BillingClient.Builder from the activity a FragmentHolder captured, so a fragment gets
 * the same kind of builder as an activity; each get() makes a new builder, passes it with a
 * message to e.g, and returns it unbuilt.
 */
package app.di.providers.activity;

import com.android.billingclient.api.BillingClient;

import x0.f.a.e.d0.e;

public final class FragmentBillingClientFactory implements u2.a.a {
    public final FragmentHolder holder;

    public FragmentBillingClientFactory(FragmentHolder fragmentHolder) {
        this.holder = fragmentHolder;
    }

    @Override // u2.a.a
    public Object get() {
        BillingClient.Builder builder = BillingClient.newBuilder(this.holder.activity);
        e.g(builder, "Cannot return null from a non-@Nullable @Provides method");
        return builder;
    }
}
