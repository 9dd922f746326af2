// Stand-in for the obfuscated name y1.v.c.i (file i_2): kotlin.jvm.internal.Lambda (Kotlin stdlib 2.2.21), member the tree calls (ctor(arity)).
package y1.v.c;

/**
 * The tree extends this raw next to a parameterized y1.v.b.a/l/p (kotlin Function0/1/2). Were it a
 * kotlin.jvm.internal.Lambda, the raw kotlin.Function it brings would clash with the
 * parameterized one ("Function cannot be inherited with different arguments"), so it keeps
 * Lambda's arity without being a kotlin.Function itself; the Function comes from the interface.
 */
public abstract class i_2 implements java.io.Serializable {
    /**
     * Object's toString applies, while kotlin Lambda renders its function type instead.
     */
    private final int arity;

    public i_2(int arity) {
        this.arity = arity;
    }

    public int getArity() {
        return arity;
    }
}
