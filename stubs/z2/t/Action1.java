// Stand-in for z2.t.Action1 (obfuscated package, real simple name): rx.functions.Action1 (RxJava 1.3.8); call(T) keeps its real name.
package z2.t;

public interface Action1<T> extends b<T> {
}
