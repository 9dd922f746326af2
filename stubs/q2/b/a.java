// Stand-in for the obfuscated name q2.b.a: dagger.internal.DoubleCheck (Dagger 2.57.2), member the tree calls (a = provider).
package q2.b;

import dagger.internal.DoubleCheck;

public final class a {
    private a() {
    }

    /** DoubleCheck.provider(delegate): a provider that makes its value once. */
    public static <T> u2.a.a<T> a(javax.inject.Provider<T> delegate) {
        final javax.inject.Provider<T> cached = DoubleCheck.provider(delegate);
        if (cached instanceof u2.a.a) {
            return (u2.a.a<T>) cached;
        }
        return cached::get;
    }
}
