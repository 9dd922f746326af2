// Stand-in for the obfuscated name u2.a.a: javax.inject.Provider (javax.inject 1); get() keeps its real name.
package u2.a;

public interface a<T> extends javax.inject.Provider<T> {
}
