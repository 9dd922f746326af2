/*
 * Passes a sku-details response on: code 0 sends the list to callback.b, and any other code sends
 * a Throwable carrying that code to callback.a.
 */
package app.data.billing;

import java.util.List;

import x0.b.a.a.l;
import x0.b.a.a.m;

import z2.p;

public final class SkuDetailsResponseListener implements m {
    public final p callback;

    @Override
    public final void a(int responseCode, List<l> skuList) {
        if (responseCode == 0) {
            callback.b(skuList);
        } else {
            callback.a(new Throwable(x0.b.c.a.a.s("Billing Setup Failed : ", responseCode)));
        }
    }

    public SkuDetailsResponseListener(p callback) {
        this.callback = callback;
    }
}
