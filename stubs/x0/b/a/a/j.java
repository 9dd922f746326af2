// Stand-in for the obfuscated name x0.b.a.a.j: com.android.billingclient.api.PurchaseHistoryResponseListener (Play Billing Library 1.1, not served by any registry: plain stand-in; there is no Play Store behind it, so it answers unpaid, with no purchases): a = onPurchaseHistoryResponse.
package x0.b.a.a;

import java.util.List;

public interface j {
    void a(int responseCode, List<i_2> purchases);
}
