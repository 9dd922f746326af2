package app.di.providers;

import androidx.fragment.app.FragmentActivity;

import x0.f.a.e.d0.e;

/**
 * Returns the same held activity as FragmentActivityFactory, so it can serve a second binding of
 * that type.
 */
public final class SecondActivityFactory implements javax.inject.Provider {
    public final ActivityHolder holder;

    public SecondActivityFactory(ActivityHolder activityHolder) {
        this.holder = activityHolder;
    }

    @Override // javax.inject.Provider
    public Object get() {
        FragmentActivity fragmentActivity = this.holder.activity;
        e.g(fragmentActivity, "Cannot return null from a non-@Nullable @Provides method");
        return fragmentActivity;
    }
}
