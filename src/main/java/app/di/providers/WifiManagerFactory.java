/*
 * Looks up the Wi-Fi system service through the application context of the module's Context on
 * each get() and casts it to WifiManager; a null service is turned into a NullPointerException by
 * Preconditions.checkNotNull.
 */
package app.di.providers;

import android.content.Context;
import android.net.wifi.WifiManager;

import dagger.internal.Preconditions;

public final class WifiManagerFactory implements javax.inject.Provider {
    public final ApplicationModule module;

    public WifiManagerFactory(ApplicationModule applicationModule) {
        this.module = applicationModule;
    }

    @Override // javax.inject.Provider
    public Object get() {
        WifiManager wifiManager = (WifiManager) this.module.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        Preconditions.checkNotNull(wifiManager, "Cannot return null from a non-@Nullable @Provides method");
        return wifiManager;
    }
}
