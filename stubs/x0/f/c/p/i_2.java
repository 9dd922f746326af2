// Stand-in for the obfuscated name x0.f.c.p.i (file i_2): com.google.firebase.remoteconfig.RemoteConfigComponent (Firebase Remote Config, not served by any registry: plain stand-in that fetches nothing and answers the defaults it is given): c = the default FirebaseRemoteConfig.
package x0.f.c.p;

public class i_2 {
    private e instance;

    /** getDefault(). */
    public synchronized e c() {
        if (instance == null) {
            instance = new e();
        }
        return instance;
    }
}
