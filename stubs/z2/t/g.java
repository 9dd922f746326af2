// Stand-in for the obfuscated name z2.t.g: rx.functions.Func1 (RxJava 1.3.8); call(T) keeps its real name.
package z2.t;

public interface g<T, R> extends rx.functions.Func1<T, R> {
}
