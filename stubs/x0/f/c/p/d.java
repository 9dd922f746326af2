// Stand-in for the obfuscated name x0.f.c.p.d: the Callable of FirebaseRemoteConfig.setConfigSettingsAsync (Firebase Remote Config, not served by any registry: plain stand-in that fetches nothing and answers the defaults it is given): nothing to store the settings for, so it only completes.
package x0.f.c.p;

import java.util.concurrent.Callable;

public class d implements Callable<Void> {

    public d(e remoteConfig, f settings) {
    }

    @Override
    public Void call() {
        return null;
    }
}
