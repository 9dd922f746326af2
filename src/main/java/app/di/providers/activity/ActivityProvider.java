/*
 * Returns the activity from this package's ActivityHolder on each get(), unchanged because the
 * field is final; a null activity makes Preconditions.checkNotNull throw a NullPointerException.
 */
package app.di.providers.activity;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Preconditions;

public final class ActivityProvider implements javax.inject.Provider {
    public final ActivityHolder holder;

    public ActivityProvider(ActivityHolder activityHolder) {
        this.holder = activityHolder;
    }

    @Override // javax.inject.Provider
    public Object get() {
        FragmentActivity fragmentActivity = this.holder.activity;
        Preconditions.checkNotNull(fragmentActivity, "Cannot return null from a non-@Nullable @Provides method");
        return fragmentActivity;
    }
}
