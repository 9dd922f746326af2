// Stand-in for the obfuscated name u2.a.a: javax.inject.Provider (javax.inject 1), still named so by the billing client factories; get() keeps its real name.
package u2.a;

public interface a<T> extends javax.inject.Provider<T> {
}
