// Stand-in for the obfuscated name x0.f.a.e.d0.e: dagger.internal.Preconditions (Dagger 2.57.2), members the tree calls (d = checkBuilderRequirement, g = checkNotNull with a message).
package x0.f.a.e.d0;

import dagger.internal.Preconditions;

public final class e {
    private e() {
    }

    /** checkBuilderRequirement(requirement, class). */
    public static <T> void d(T requirement, Class<T> clazz) {
        Preconditions.checkBuilderRequirement(requirement, clazz);
    }

    /** checkNotNull(reference, errorMessage). */
    public static <T> T g(T reference, String errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }
}
