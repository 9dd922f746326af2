/*
 * Returns the activity held by the given ActivityHolder, the same object FragmentActivityFactory
 * yields for that holder; a null activity makes Preconditions.checkNotNull throw a
 * NullPointerException.
 */
package app.di.providers;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Preconditions;

public final class SecondActivityFactory implements javax.inject.Provider {
    public final ActivityHolder holder;

    public SecondActivityFactory(ActivityHolder activityHolder) {
        this.holder = activityHolder;
    }

    @Override // javax.inject.Provider
    public Object get() {
        FragmentActivity fragmentActivity = this.holder.activity;
        Preconditions.checkNotNull(fragmentActivity, "Cannot return null from a non-@Nullable @Provides method");
        return fragmentActivity;
    }
}
