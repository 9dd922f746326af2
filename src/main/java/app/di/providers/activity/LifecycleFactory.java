/*
 * Returns the Lifecycle of the activity in this package's ActivityHolder, fetched on each get(); a
 * null activity throws NullPointerException on the call, and a null Lifecycle fails
 * Preconditions.checkNotNull.
 */
package app.di.providers.activity;

import androidx.lifecycle.Lifecycle;

import dagger.internal.Preconditions;

public final class LifecycleFactory implements javax.inject.Provider {
    public final ActivityHolder holder;

    public LifecycleFactory(ActivityHolder activityHolder) {
        this.holder = activityHolder;
    }

    @Override // javax.inject.Provider
    public Object get() {
        Lifecycle lifecycle = this.holder.activity.getLifecycle();
        Preconditions.checkNotNull(lifecycle, "Cannot return null from a non-@Nullable @Provides method");
        return lifecycle;
    }
}
