// Stand-in for y1.v.c.Intrinsics (obfuscated package, real simple name, obfuscated members): kotlin.jvm.internal.Intrinsics (Kotlin stdlib 2.2.21), members the tree calls (b, i, j).
package y1.v.c;

public final class Intrinsics {
    private Intrinsics() {
    }

    /** checkExpressionValueIsNotNull. */
    @SuppressWarnings("deprecation")
    public static void b(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(value, expression);
    }

    /** throwParameterIsNullException: called once the parameter was found null. */
    public static void i(String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, paramName);
    }

    /** throwUninitializedPropertyAccessException. */
    public static void j(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
