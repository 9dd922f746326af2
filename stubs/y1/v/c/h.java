// Stand-in for the obfuscated name y1.v.c.h: kotlin.jvm.internal.Intrinsics (Kotlin stdlib 2.2.21), members the tree calls (a, b, h, i, j).
package y1.v.c;

import kotlin.jvm.internal.Intrinsics;

public final class h {
    private h() {
    }

    /** areEqual. */
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** checkExpressionValueIsNotNull. */
    @SuppressWarnings("deprecation")
    public static void b(Object value, String expression) {
        Intrinsics.checkExpressionValueIsNotNull(value, expression);
    }

    /** throwNpe. */
    public static void h() {
        Intrinsics.throwNpe();
    }

    /** throwParameterIsNullException: called once the parameter was found null. */
    public static void i(String paramName) {
        Intrinsics.checkNotNullParameter(null, paramName);
    }

    /** throwUninitializedPropertyAccessException. */
    public static void j(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
