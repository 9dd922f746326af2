/*
 * Builds a billing client from billingClientBuilder and the given purchase listener, connects it
 * when the returned j is subscribed, and wraps a sku-details lookup for a list of subscriptions.
 * connect's subscribe action checks the builder and creates an x0.b.a.a.c client. It then either
 * reports a result at once or registers the purchase and proxy receivers and binds the billing
 * service. Every outcome reaches the subscriber through BillingSetupListener, which passes the
 * client to b on code 0 and a Throwable to a otherwise. querySkuDetails accepts any client, but
 * SkuDetailsFetcher casts it to x0.b.a.a.c.
 */
package app.data.billing;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.ui.subscription.SubscriptionItem;
import x0.b.a.a.k;
import x0.b.a.a.l;

import kotlin.jvm.internal.Intrinsics;

import z2.j;
import z2.p;

public final class BillingInteractor {

    /**
     * Must be assigned, with its context field a set, before anything subscribes to connect; while
     * it is null the subscribe action throws through Kotlin's uninitialized-property check.
     */
    public x0.b.a.a.b.b_2 billingClientBuilder;

    /**
     * Nothing runs until the returned j is subscribed, and each subscription builds a new client,
     * so the setup and the bind repeat for every subscriber.
     */
    public final j<x0.b.a.a.b> connect(final k listener) {
        j.f onSubscribe = new j.f() {

            @Override
            public void call(Object o) {
                p subscriber = (p) o;
                x0.b.a.a.b.b_2 builder = billingClientBuilder;
                if (builder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("billingClientBuilder");
                    throw null;
                }
                k purchasesListener = listener;
                // The listener is stored on the shared builder before the checks below, so it
                // stays there even when one of them throws.
                builder.b = purchasesListener;
                Context context = builder.a;
                if (context == null) {
                    throw new IllegalArgumentException("Please provide a valid Context.");
                }
                if (purchasesListener == null) {
                    throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
                }
                x0.b.a.a.c client = new x0.b.a.a.c(context, purchasesListener);
                BillingSetupListener setupListener = new BillingSetupListener(subscriber, client);
                // Connection setup of the billing client, reporting through setupListener
                if (client.e()) {
                    x0.b.a.b.a.e("BillingClient", "Service connection is valid. No need to re-initialize.");
                    setupListener.a(0);
                } else {
                    // a_5 holds the connection state: this code sets it to 1 while binding and
                    // back to 0 on failure. The logs treat 1 as connecting and 3 as closed, and
                    // both report code 5, which BillingSetupListener turns into a failure
                    // Throwable.
                    int clientState = client.a_5;
                    if (clientState == 1) {
                        x0.b.a.b.a.f("BillingClient",
                                "Client is already in the process of connecting to billing service.");
                        setupListener.a(5);
                    } else if (clientState == 3) {
                        x0.b.a.b.a.f("BillingClient",
                                "Client was already closed and can't be reused. Please create another instance.");
                        setupListener.a(5);
                    } else {
                        // Set to 1 before any receiver or bind work; only the failure path at the
                        // end puts it back to 0.
                        client.a_5 = 1;
                        x0.b.a.a.a broadcastHelper = client.c;
                        x0.b.a.a.a.b purchasesReceiver = broadcastHelper.b;
                        Context helperContext = broadcastHelper.a_5;
                        IntentFilter purchasesFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                        // The b flag keeps the same receiver from being registered with the
                        // context a second time.
                        if (!purchasesReceiver.b) {
                            helperContext.registerReceiver(purchasesReceiver, purchasesFilter);
                            purchasesReceiver.b = true;
                        }
                        IntentFilter proxyFilter = new IntentFilter("proxy_activity_response_intent_action");
                        x0.b.a.a.h broadcastManager = x0.b.a.a.h.a(client.d);
                        BroadcastReceiver proxyReceiver = client.k;
                        // Both maps change under the lock on b. Map b links the receiver to its
                        // filters, and map c links each action to its records, so the one action
                        // in proxyFilter gets a record pointing at proxyReceiver. Registering
                        // again appends further entries instead of replacing them.
                        synchronized (broadcastManager.b) {
                            x0.b.a.a.h.c record = new x0.b.a.a.h.c(proxyFilter, proxyReceiver);
                            ArrayList<IntentFilter> filters = broadcastManager.b.get(proxyReceiver);
                            if (filters == null) {
                                filters = new ArrayList<>(1);
                                broadcastManager.b.put(proxyReceiver, filters);
                            }
                            filters.add(proxyFilter);
                            for (int i = 0; i < proxyFilter.countActions(); i++) {
                                String action = proxyFilter.getAction(i);
                                ArrayList<x0.b.a.a.h.c> records = broadcastManager.c.get(action);
                                if (records == null) {
                                    records = new ArrayList<>(1);
                                    broadcastManager.c.put(action, records);
                                }
                                records.add(record);
                            }
                        }
                        x0.b.a.b.a.e("BillingClient", "Starting in-app billing setup.");
                        // client.f is built around setupListener before the bind. On a successful
                        // bind this method returns without reporting anything, which leaves the
                        // result to client.f.
                        client.f = client.new b(setupListener, null);
                        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                        intent.setPackage("com.android.vending");
                        // Only the first resolved service is used, and it must belong to
                        // com.android.vending and have a class name.
                        List<ResolveInfo> services = client.d.getPackageManager().queryIntentServices(intent, 0);
                        if (services != null && !services.isEmpty()) {
                            ServiceInfo serviceInfo = services.get(0).serviceInfo;
                            if (serviceInfo != null) {
                                String packageName = serviceInfo.packageName;
                                String name = serviceInfo.name;
                                if ("com.android.vending".equals(packageName) && name != null) {
                                    ComponentName component = new ComponentName(packageName, name);
                                    Intent explicitIntent = new Intent(intent);
                                    explicitIntent.setComponent(component);
                                    explicitIntent.putExtra("libraryVersion", "1.1");
                                    // Flag 1 is Context.BIND_AUTO_CREATE.
                                    if (client.d.bindService(explicitIntent, client.f, 1)) {
                                        Log.isLoggable("BillingClient", 2);
                                        return;
                                    }
                                    x0.b.a.b.a.f("BillingClient", "Connection to Billing service is blocked.");
                                } else {
                                    x0.b.a.b.a.f("BillingClient", "The device doesn't have valid Play Store.");
                                }
                            }
                        }
                        // Reached when no service resolves, when the first one has no serviceInfo
                        // (neither case is logged), when the package or name check fails, or when
                        // bindService returns false. The state goes back to 0 and code 3 fails the
                        // subscriber.
                        client.a_5 = 0;
                        Log.isLoggable("BillingClient", 2);
                        setupListener.a(3);
                    }
                }
            }
        };
        // z2.s.b.a.a receives the Looper of the thread calling connect; Looper.myLooper() gives
        // null on a thread without one.
        return x0.b.c.a.a.c0(new j<>(onSubscribe).l(z2.s.b.a.a(Looper.myLooper())),
                "Single.create<BillingCli\u2026dSchedulers.mainThread())");
    }

    /**
     * The lookup is deferred to SkuDetailsFetcher, which runs on each subscription. A null
     * subscriptions list throws at once through Kotlin's parameter check instead of yielding a j.
     */
    public final j<List<l>> querySkuDetails(x0.b.a.a.b billingClient, final List<? extends SubscriptionItem> subscriptions) {
        if (subscriptions == null) {
            Intrinsics.checkNotNullParameter(null, "subscriptions");
            throw null;
        }

        SkuDetailsFetcher fetcher = new SkuDetailsFetcher<>(subscriptions, billingClient);
        j skuDetails = new j<>(fetcher);
        Intrinsics.checkExpressionValueIsNotNull(skuDetails, "Single.create<MutableLis\u2026           })\n\n        })");
        return skuDetails;
    }
}
