package app.di.providers;

import androidx.fragment.app.FragmentActivity;

import x0.f.a.e.d0.e;

/**
 * Provider for the held activity itself; every call returns the same instance.
 */
public final class FragmentActivityFactory implements javax.inject.Provider {
    public final ActivityHolder holder;

    public FragmentActivityFactory(ActivityHolder activityHolder) {
        this.holder = activityHolder;
    }

    @Override // javax.inject.Provider
    public Object get() {
        FragmentActivity fragmentActivity = this.holder.activity;
        // A null activity would break the non-nullable binding, so it is checked on every call.
        e.g(fragmentActivity, "Cannot return null from a non-@Nullable @Provides method");
        return fragmentActivity;
    }
}
