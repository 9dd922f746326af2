// Stand-in for the obfuscated name x0.f.c.p.k.l: com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler (Firebase Remote Config, not served by any registry: plain stand-in that fetches nothing and answers the defaults it is given): fields a = activated cache, b = defaults cache; a = getConfigsFromCache, b = getLongFromCache, c = logParameterValueDoesNotExist.
package x0.f.c.p.k;

import android.util.Log;

import org.json.JSONException;

import x0.f.a.d.s.d0;
import x0.f.a.d.s.g;

public class l {
    /** activated configs cache. */
    public final CacheClient a;
    /** defaults cache. */
    public final CacheClient b;

    public l(CacheClient activated, CacheClient defaults) {
        this.a = activated;
        this.b = defaults;
    }

    /** getConfigsFromCache(cache): its container, or null. */
    public static f a(CacheClient cache) {
        return cache.container;
    }

    /** getLongFromCache(cache, key): the value, or null when the cache is empty or has no such long. */
    public static Long b(CacheClient cache, String key) {
        f container = a(cache);
        if (container == null) {
            return null;
        }
        try {
            return container.b.getLong(key);
        } catch (JSONException e) {
            return null;
        }
    }

    /** logParameterValueDoesNotExist(key, type). */
    public static void c(String key, String type) {
        Log.w("FirebaseRemoteConfig",
                String.format("No value of type '%s' exists for parameter key '%s'.", type, key));
    }

    /**
     * ConfigCacheClient (its obfuscated name does not occur in the tree): holds one container in
     * memory; b = get().
     */
    public static final class CacheClient {
        volatile f container;

        public CacheClient() {
        }

        /** get(): a completed task with the container (null when empty). */
        public g<f> b() {
            d0<f> task = new d0<>();
            task.setResult(container);
            return task;
        }

        /** put(container). */
        public void put(f value) {
            // Firebase's put returns a Task and writes the container to a file too; here it only
            // replaces the one held in memory.
            this.container = value;
        }
    }
}
