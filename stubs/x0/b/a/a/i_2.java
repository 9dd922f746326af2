// Stand-in for the obfuscated name x0.b.a.a.i (file i_2): com.android.billingclient.api.Purchase (Play Billing Library 1.1, not served by any registry: plain stand-in; there is no Play Store behind it, so it answers unpaid, with no purchases): field a_5 = original JSON, a = getSku. The library never makes one; only a test's own call does.
package x0.b.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public class i_2 {
    /** originalJson. */
    public final String a_5;
    private final JSONObject parsed;

    /**
     * Takes no signature, unlike the library's Purchase(originalJson, signature).
     */
    public i_2(String originalJson) throws JSONException {
        this.a_5 = originalJson;
        this.parsed = new JSONObject(originalJson);
    }

    /** getSku(). */
    public String a() {
        return parsed.optString("productId");
    }
}
