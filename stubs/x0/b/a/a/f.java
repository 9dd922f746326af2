// Stand-in for the obfuscated name x0.b.a.a.f: com.android.billingclient.api.BillingClientStateListener (Play Billing Library 1.1, not served by any registry: plain stand-in; there is no Play Store behind it, so it answers unpaid, with no purchases): a = onBillingSetupFinished, b = onBillingServiceDisconnected.
package x0.b.a.a;

public interface f {
    void a(int responseCode);

    void b();
}
