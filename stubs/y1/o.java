// Stand-in for the obfuscated name y1.o: kotlin.Unit (Kotlin stdlib 2.2.21), member the tree uses (static field a = INSTANCE). kotlin.Unit is final, so this is its own class.
package y1;

public final class o {
    /** Unit.INSTANCE. */
    public static final o a = new o();

    private o() {
    }
}
