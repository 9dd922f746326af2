/*
 * Turns billing setup callbacks into subscriber calls: code 0 passes the client to callback.b,
 * while any other code, or a disconnect, passes a Throwable naming the failure to callback.a.
 */
package app.data.billing;

import x0.b.a.a.f;
import z2.p;

public final class BillingSetupListener implements f {
    public final p callback;

    public final x0.b.a.a.b billingClient;

    public BillingSetupListener(p callback, x0.b.a.a.b billingClient) {
        this.callback = callback;
        this.billingClient = billingClient;
    }

    @Override
    public void a(int responseCode) {
        if (responseCode == 0) {
            callback.b(billingClient);
        } else {
            callback.a(new Throwable(x0.b.c.a.a.s("IabInteractor Billing Setup Failed : ", responseCode)));
        }
    }

    @Override
    public void b() {
        callback.a(new Throwable("IabInteractor Billing Setup Disconnected"));
    }
}
