// Stand-in for the obfuscated name x0.f.a.d.s.c: com.google.android.gms.tasks.OnCompleteListener (Google Play services, not served by any registry: plain stand-in): a = onComplete.
package x0.f.a.d.s;

public interface c<T> {
    void a(g<T> task);
}
