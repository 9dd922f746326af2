/*
 * Returns the activity captured by the given ActivityHolder, the same object on every get() since
 * the holder's field is final; Preconditions.checkNotNull turns a null activity into a
 * NullPointerException carrying the stated message.
 */
package app.di.providers;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Preconditions;

public final class FragmentActivityFactory implements javax.inject.Provider {
    public final ActivityHolder holder;

    public FragmentActivityFactory(ActivityHolder activityHolder) {
        this.holder = activityHolder;
    }

    @Override // javax.inject.Provider
    public Object get() {
        FragmentActivity fragmentActivity = this.holder.activity;
        Preconditions.checkNotNull(fragmentActivity, "Cannot return null from a non-@Nullable @Provides method");
        return fragmentActivity;
    }
}
