/*
 * Returns the PackageManager of the module's Context, looked up again on every get(); a null
 * context fails with a NullPointerException on the call itself, and a null manager fails
 * Preconditions.checkNotNull.
 */
package app.di.providers;

import android.content.pm.PackageManager;

import dagger.internal.Preconditions;

public final class PackageManagerFactory implements javax.inject.Provider {
    public final ApplicationModule module;

    public PackageManagerFactory(ApplicationModule applicationModule) {
        this.module = applicationModule;
    }

    @Override // javax.inject.Provider
    public Object get() {
        PackageManager packageManager = this.module.context.getPackageManager();
        Preconditions.checkNotNull(packageManager, "Cannot return null from a non-@Nullable @Provides method");
        return packageManager;
    }
}
