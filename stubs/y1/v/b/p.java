// Stand-in for the obfuscated name y1.v.b.p: kotlin.jvm.functions.Function2 (Kotlin stdlib 2.2.21); invoke(p1, p2) keeps its real name.
package y1.v.b;

public interface p<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
}
