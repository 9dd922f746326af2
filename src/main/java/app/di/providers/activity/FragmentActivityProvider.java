/*
 * Returns the activity that this package's FragmentHolder captured when it was built, so later
 * detaching of the fragment does not change it; a null activity makes Preconditions.checkNotNull
 * throw a NullPointerException.
 */
package app.di.providers.activity;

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
