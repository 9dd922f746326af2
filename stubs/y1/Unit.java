// Stand-in for y1.Unit (obfuscated package, real simple name): kotlin.Unit (Kotlin stdlib 2.2.21), member the tree uses (INSTANCE). kotlin.Unit is final, so this is its own class.
package y1;

public final class Unit {
    public static final Unit INSTANCE = new Unit();

    private Unit() {
    }
}
