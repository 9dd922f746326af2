// Stand-in for the obfuscated name x0.b.a.a.m: com.android.billingclient.api.SkuDetailsResponseListener (Play Billing Library 1.1, not served by any registry: plain stand-in; there is no Play Store behind it, so it answers unpaid, with no purchases): a = onSkuDetailsResponse.
package x0.b.a.a;

import java.util.List;

public interface m {
    void a(int responseCode, List<l> skuDetailsList);
}
