/*
 * Supplies the Context stored in the given ApplicationModule, read fresh on each get(), so later
 * reassignment of that field shows through; a null context makes Preconditions.checkNotNull throw
 * a NullPointerException with the stated message.
 */
package app.di.providers;

import android.content.Context;

import dagger.internal.Preconditions;

public final class AltApplicationContextFactory implements javax.inject.Provider {
    public final ApplicationModule module;

    public AltApplicationContextFactory(ApplicationModule applicationModule) {
        this.module = applicationModule;
    }

    @Override // javax.inject.Provider
    public Object get() {
        Context context = this.module.context;
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }
}
