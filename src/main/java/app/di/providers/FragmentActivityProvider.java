/*
 * Returns the activity that a FragmentHolder resolved from its fragment at construction, not
 * whatever activity the fragment has now; FragmentHolder already rejects a null activity, and the
 * null check here enforces the same guarantee again.
 */
package app.di.providers;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Preconditions;

public final class FragmentActivityProvider implements javax.inject.Provider {
    public final FragmentHolder holder;

    public FragmentActivityProvider(FragmentHolder fragmentHolder) {
        this.holder = fragmentHolder;
    }

    @Override // javax.inject.Provider
    public Object get() {
        FragmentActivity fragmentActivity = this.holder.activity;
        Preconditions.checkNotNull(fragmentActivity, "Cannot return null from a non-@Nullable @Provides method");
        return fragmentActivity;
    }
}
