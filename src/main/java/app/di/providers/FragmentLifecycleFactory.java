/*
 * Returns the Lifecycle of the fragment held by a FragmentHolder, queried on each get(), so it
 * follows the fragment rather than its host activity; a null Lifecycle throws NullPointerException
 * via Preconditions.checkNotNull.
 */
package app.di.providers;

import androidx.lifecycle.Lifecycle;

import dagger.internal.Preconditions;

public final class FragmentLifecycleFactory implements javax.inject.Provider {
    public final FragmentHolder holder;

    public FragmentLifecycleFactory(FragmentHolder fragmentHolder) {
        this.holder = fragmentHolder;
    }

    @Override // javax.inject.Provider
    public Object get() {
        Lifecycle lifecycle = this.holder.fragment.getLifecycle();
        Preconditions.checkNotNull(lifecycle, "Cannot return null from a non-@Nullable @Provides method");
        return lifecycle;
    }
}
