// Stand-in for the obfuscated name x0.b.a.a.g: com.android.billingclient.api.BillingFlowParams (Play Billing Library 1.1, not served by any registry: plain stand-in; there is no Play Store behind it, so it answers unpaid, with no purchases): a = newBuilder; nested g.b = its Builder (fields a = sku, b = sku type, c = old sku, d = replace-skus proration mode; a = build). It extends the real-named stand-in com.android.billingclient.api.BillingFlowParams, so one object serves both names.
package x0.b.a.a;

public class g extends com.android.billingclient.api.BillingFlowParams {
    /**
     * No getter reads these back; the library's BillingFlowParams has getSku and getSkuType among
     * others.
     */
    private final String sku;
    private final String skuType;
    private final String oldSku;
    private final int prorationMode;

    g(b builder) {
        this.sku = builder.a;
        this.skuType = builder.b;
        this.oldSku = builder.c;
        this.prorationMode = builder.d;
    }

    /** newBuilder(). */
    public static b a() {
        return new b();
    }

    /** BillingFlowParams.Builder. */
    public static class b {
        /** sku. */
        public String a;
        /** sku type. */
        public String b;
        /** old sku. */
        public String c;
        /** replace-skus proration mode. */
        public int d;

        /** build(). */
        public g a() {
            return new g(this);
        }
    }
}
