// Stand-in for the obfuscated name z2.t.k: rx.functions.FuncN (RxJava 1.3.8); call(Object...) keeps its real name.
package z2.t;

public interface k<R> extends rx.functions.FuncN<R> {
}
