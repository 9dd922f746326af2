/*
 * Returns the Lifecycle of the activity held by an ActivityHolder, fetched on each get(); a
 * NullPointerException results if the holder's activity is null or its Lifecycle is null.
 */
package app.di.providers;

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
