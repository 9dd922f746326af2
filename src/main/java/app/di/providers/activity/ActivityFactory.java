/*
 * Returns the activity held by this package's ActivityHolder, not app.di.providers.ActivityHolder,
 * so the two are not interchangeable; the same object comes back on each get(), and null makes
 * Preconditions.checkNotNull throw.
 */
package app.di.providers.activity;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Preconditions;

public final class ActivityFactory implements javax.inject.Provider {
    public final ActivityHolder holder;

    public ActivityFactory(ActivityHolder activityHolder) {
        this.holder = activityHolder;
    }

    @Override // javax.inject.Provider
    public Object get() {
        FragmentActivity fragmentActivity = this.holder.activity;
        Preconditions.checkNotNull(fragmentActivity, "Cannot return null from a non-@Nullable @Provides method");
        return fragmentActivity;
    }
}
