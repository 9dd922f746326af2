/*
 * Returns the module's Context on every get() without caching, so it always reflects the field's
 * current value; if that field is null, Preconditions.checkNotNull throws a NullPointerException
 * carrying the given message instead of returning null.
 */
package app.di.providers;

import android.content.Context;

import dagger.internal.Preconditions;

public final class ApplicationContextFactory implements javax.inject.Provider {
    public final ApplicationModule module;

    public ApplicationContextFactory(ApplicationModule applicationModule) {
        this.module = applicationModule;
    }

    @Override // javax.inject.Provider
    public Object get() {
        Context context = this.module.context;
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }
}
