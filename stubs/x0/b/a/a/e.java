// Stand-in for the obfuscated name x0.b.a.a.e: the Runnable of BillingClientImpl.queryPurchaseHistoryAsync (Play Billing Library 1.1, not served by any registry: plain stand-in; there is no Play Store behind it, so it answers unpaid, with no purchases): reports OK with no purchases.
package x0.b.a.a;

import java.util.Collections;

public class e implements Runnable {
    private final j listener;

    public e(c client, String skuType, j listener) {
        // Ignores skuType, which the library sends to the service.
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(0, Collections.<i_2>emptyList());
    }
}
