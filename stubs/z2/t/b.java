// Stand-in for the obfuscated name z2.t.b: rx.functions.Action1 (RxJava 1.3.8); call(T) keeps its real name.
package z2.t;

public interface b<T> extends rx.functions.Action1<T> {
}
