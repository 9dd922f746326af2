// Stand-in for y1.v.b.Function1 (obfuscated package, real simple name): kotlin.jvm.functions.Function1 (Kotlin stdlib 2.2.21), = y1.v.b.l; invoke(p1) keeps its real name.
package y1.v.b;

public interface Function1<P1, R> extends l<P1, R> {
}
