// Stand-in for the obfuscated name y1.i (file i_2): kotlin.Pair (Kotlin stdlib 2.2.21), members the tree calls (ctor(first, second); toPair() hands the pair on). kotlin.Pair is final, so this holds one.
package y1;

import kotlin.Pair;

public final class i_2<A, B> {
    private final Pair<A, B> pair;

    public i_2(A first, B second) {
        this.pair = new Pair<A, B>(first, second);
    }

    /** The kotlin.Pair it holds. */
    public Pair<A, B> toPair() {
        return pair;
    }
}
