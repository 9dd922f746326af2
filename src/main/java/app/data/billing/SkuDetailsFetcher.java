/*
 * On subscription, collects each item's sku into a list and submits a d request of type "subs" to
 * the client's executor. SkuDetailsResponseListener receives the result or the error code.
 */
package app.data.billing;

import android.text.TextUtils;

import app.core.external.lib.common.util.collections.Lists;
import app.ui.subscription.SubscriptionItem;
import x0.b.a.a.d;

import z2.j;
import z2.p;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public final class SkuDetailsFetcher<T> implements j.f {
    public final List subscriptions;
    public final x0.b.a.a.b billingClient;

    @Override
    public void call(Object o) {
        p subscriber = (p) o;
        Iterable iterable = subscriptions;
        ArrayList destination = new ArrayList<>(Lists.collectionSizeOrDefault(iterable, 10));
        for (SubscriptionItem item : (Iterable<SubscriptionItem>) iterable) {
            destination.add(item.getSku());
        }

        ArrayList sku = new ArrayList<>(destination);
        x0.b.a.a.b client = billingClient;
        SkuDetailsResponseListener listener = new SkuDetailsResponseListener(subscriber);
        // The client must be an x0.b.a.a.c, otherwise this cast throws ClassCastException.
        x0.b.a.a.c clientImpl = (x0.b.a.a.c) client;
        if (clientImpl.e()) {
            if (TextUtils.isEmpty("subs")) {
                x0.b.a.b.a.f("BillingClient", "Please fix the input params. SKU type can't be empty.");
                listener.a(5, null);
            } else {
                d request = new d(clientImpl, "subs", sku, listener);
                // The executor is created once per client, sized by x0.b.a.b.a.a_5, and later
                // requests reuse it.
                if (clientImpl.j == null) {
                    clientImpl.j = Executors.newFixedThreadPool(x0.b.a.b.a.a_5);
                }

                clientImpl.j.submit(request);
            }
        } else {
            // When e() is false no request is sent, and code -1 becomes a failure Throwable for
            // the subscriber.
            listener.a(-1, null);
        }

    }

    public SkuDetailsFetcher(List subscriptions, x0.b.a.a.b billingClient) {
        this.subscriptions = subscriptions;
        this.billingClient = billingClient;
    }
}
