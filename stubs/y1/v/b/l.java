// Stand-in for the obfuscated name y1.v.b.l: kotlin.jvm.functions.Function1 (Kotlin stdlib 2.2.21); invoke(p1) keeps its real name.
package y1.v.b;

public interface l<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
}
