// Stand-in for the obfuscated name y1.v.b.a: kotlin.jvm.functions.Function0 (Kotlin stdlib 2.2.21); invoke() keeps its real name.
package y1.v.b;

public interface a<R> extends kotlin.jvm.functions.Function0<R> {
}
