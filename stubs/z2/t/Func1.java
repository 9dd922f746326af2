// Stand-in for z2.t.Func1 (obfuscated package, real simple name): rx.functions.Func1 (RxJava 1.3.8); call(T) keeps its real name.
package z2.t;

public interface Func1<T, R> extends g<T, R> {
}
