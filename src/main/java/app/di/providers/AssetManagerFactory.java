/*
 * Fetches the AssetManager from the module's Context on each get(); a null context throws a
 * NullPointerException before the check, and a null AssetManager fails Preconditions.checkNotNull.
 */
package app.di.providers;

import android.content.res.AssetManager;

import dagger.internal.Preconditions;

public final class AssetManagerFactory implements javax.inject.Provider {
    public final ApplicationModule module;

    public AssetManagerFactory(ApplicationModule applicationModule) {
        this.module = applicationModule;
    }

    @Override // javax.inject.Provider
    public Object get() {
        AssetManager assets = this.module.context.getAssets();
        Preconditions.checkNotNull(assets, "Cannot return null from a non-@Nullable @Provides method");
        return assets;
    }
}
