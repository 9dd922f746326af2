// Stand-in for the obfuscated name x0.b.a.a.d: the Runnable of BillingClientImpl.querySkuDetailsAsync (Play Billing Library 1.1, not served by any registry: plain stand-in; there is no Play Store behind it, so it answers unpaid, with no purchases): reports OK with no SKU details.
package x0.b.a.a;

import java.util.Collections;
import java.util.List;

public class d implements Runnable {
    private final m listener;

    public d(c client, String skuType, List<String> skuList, m listener) {
        // Ignores skuType and skuList, which the library looks up.
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(0, Collections.<l>emptyList());
    }
}
