// Stand-in for the obfuscated name x0.f.c.p.b: the continuation of FirebaseRemoteConfig.activate() (Firebase Remote Config, not served by any registry: plain stand-in that fetches nothing and answers the defaults it is given): moves a fetched container into the activated cache and answers whether it did.
package x0.f.c.p;

import java.util.function.Function;

import x0.f.a.d.s.d0;
import x0.f.a.d.s.g;
import x0.f.c.p.k.f;

@SuppressWarnings("rawtypes")
public class b implements Function<g, g<Boolean>> {
    private final e remoteConfig;
    private final g<f> fetchedTask;

    /**
     * activatedTask is never read, so unlike Firebase a fetched container no newer than the
     * activated one is still activated.
     */
    public b(e remoteConfig, g<f> fetchedTask, g<f> activatedTask) {
        this.remoteConfig = remoteConfig;
        this.fetchedTask = fetchedTask;
    }

    @Override
    public g<Boolean> apply(g whenAll) {
        boolean activated = false;
        if (fetchedTask.j() && fetchedTask.getResult() != null) {
            remoteConfig.d.put(fetchedTask.getResult());
            activated = true;
        }
        d0<Boolean> result = new d0<>();
        result.setResult(activated);
        return result;
    }
}
