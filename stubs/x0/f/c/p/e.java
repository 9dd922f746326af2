// Stand-in for the obfuscated name x0.f.c.p.e: com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase Remote Config, not served by any registry: plain stand-in that fetches nothing and answers the defaults it is given): fetch() completes at once; fields b = executor, c = fetched cache, d = activated cache, g = get-parameter handler.
package x0.f.c.p;

import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONObject;

import x0.f.c.p.k.l;

public class e {
    /** executor (runs at once: the stand-in does no I/O). */
    public final Executor b = Runnable::run;
    /** fetched configs cache: stays empty, nothing is fetched. */
    public final l.CacheClient c = new l.CacheClient();
    /** activated configs cache. */
    public final l.CacheClient d = new l.CacheClient();
    private final l.CacheClient defaults = new l.CacheClient();
    /** get-parameter handler: activated values first, then the defaults. */
    public final l g = new l(d, defaults);

    /** fetch(): nothing is fetched, so the task completes at once, successfully. */
    public x0.f.a.d.s.g<Void> fetch() {
        x0.f.a.d.s.d0<Void> task = new x0.f.a.d.s.d0<>();
        task.setResult(null);
        return task;
    }

    /** setDefaults(map): the values the stand-in answers with. */
    public void setDefaults(Map<String, Object> values) {
        defaults.put(new x0.f.c.p.k.f(new JSONObject(values)));
    }
}
