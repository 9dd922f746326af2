// Stand-in for the obfuscated name y2.d: retrofit2.Call (Retrofit 2.9.0); the tree names it only as the service methods' return type.
package y2;

public interface d<T> extends retrofit2.Call<T> {
}
