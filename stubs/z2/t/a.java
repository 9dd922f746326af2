// Stand-in for the obfuscated name z2.t.a: rx.functions.Action0 (RxJava 1.3.8); call() keeps its real name.
package z2.t;

public interface a extends rx.functions.Action0 {
}
