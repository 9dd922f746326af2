// Stand-in for the obfuscated name x0.f.a.e.d0.e: dagger.internal.Preconditions (Dagger 2.57.2), the member the billing client factories call (g = checkNotNull with a message).
package x0.f.a.e.d0;

import dagger.internal.Preconditions;

public final class e {
    private e() {
    }

    /** checkNotNull(reference, errorMessage). */
    public static <T> T g(T reference, String errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }
}
