/*
 * Returns the activity held by this package's ActivityHolder, the same object ActivityProvider
 * yields for that holder; the holder's final field means every get() returns it unchanged, and
 * null fails Preconditions.checkNotNull.
 */
package app.di.providers.activity;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Preconditions;

public final class SecondActivityProvider implements javax.inject.Provider {
    public final ActivityHolder holder;

    public SecondActivityProvider(ActivityHolder activityHolder) {
        this.holder = activityHolder;
    }

    @Override // javax.inject.Provider
    public Object get() {
        FragmentActivity fragmentActivity = this.holder.activity;
        Preconditions.checkNotNull(fragmentActivity, "Cannot return null from a non-@Nullable @Provides method");
        return fragmentActivity;
    }
}
