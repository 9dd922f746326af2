/*
 * Looks up the connectivity system service through the application context of the module's Context
 * on each get(), casting the result to ConnectivityManager; a null service makes
 * Preconditions.checkNotNull throw a NullPointerException, so callers never receive null.
 */
package app.di.providers;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.Preconditions;

public final class ConnectivityManagerFactory implements javax.inject.Provider {
    public final ApplicationModule module;

    public ConnectivityManagerFactory(ApplicationModule applicationModule) {
        this.module = applicationModule;
    }

    @Override // javax.inject.Provider
    public Object get() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.module.context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        Preconditions.checkNotNull(connectivityManager, "Cannot return null from a non-@Nullable @Provides method");
        return connectivityManager;
    }
}
