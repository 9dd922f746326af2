/*
 * Creates a new CallbackManager through CallbackManager.Factory.create() on every get(), so each
 * request gets its own instance; with a null holder it throws a NullPointerException instead, and
 * a null manager fails Preconditions.checkNotNull.
 */
package app.di.providers.activity;

import com.facebook.CallbackManager;

import dagger.internal.Preconditions;

public final class CallbackManagerFactory implements javax.inject.Provider {
    public final ActivityHolder holder;

    public CallbackManagerFactory(ActivityHolder activityHolder) {
        this.holder = activityHolder;
    }

    @Override // javax.inject.Provider
    public Object get() {
        // the module is required even though the manager does not use it
        if (this.holder != null) {
            CallbackManager create = CallbackManager.Factory.create();
            Preconditions.checkNotNull(create, "Cannot return null from a non-@Nullable @Provides method");
            return create;
        }
        throw null;
    }
}
