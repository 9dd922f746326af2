// Stand-in for the obfuscated name x0.f.c.p.f: com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings (Firebase Remote Config, not served by any registry: plain stand-in that fetches nothing and answers the defaults it is given): ctor(builder, marker) = the inlined build(); nested f.b = its Builder. No setting has an effect, as nothing is fetched.
package x0.f.c.p;

public class f {

    /** The second argument stands for the synthetic accessor marker; it is not used. */
    public f(b builder, Object unused) {
    }

    /** FirebaseRemoteConfigSettings.Builder. */
    public static class b {
        public b() {
        }
    }
}
