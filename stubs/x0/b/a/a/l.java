// Stand-in for the obfuscated name x0.b.a.a.l: com.android.billingclient.api.SkuDetails (Play Billing Library 1.1, not served by any registry: plain stand-in; there is no Play Store behind it, so it answers unpaid, with no purchases): c = getSku; getPrice and getPriceAmountMicros under their real names. The library never makes one; only a test's own call does.
package x0.b.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public class l {
    /**
     * Only three getters; the library's SkuDetails also has getType, getTitle and getDescription.
     */
    private final JSONObject parsed;

    public l(String originalJson) throws JSONException {
        this.parsed = new JSONObject(originalJson);
    }

    /** getSku(). */
    public String c() {
        return parsed.optString("productId");
    }

    /** getPrice(): the formatted price. */
    public String getPrice() {
        return parsed.optString("price");
    }

    /** getPriceAmountMicros(): the price in millionths of the currency unit. */
    public long getPriceAmountMicros() {
        return parsed.optLong("price_amount_micros");
    }
}
