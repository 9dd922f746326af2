// Stand-in for the obfuscated name x0.f.c.p.k.f: com.google.firebase.remoteconfig.internal.ConfigContainer (Firebase Remote Config, not served by any registry: plain stand-in that fetches nothing and answers the defaults it is given): field b = the configs JSONObject.
package x0.f.c.p.k;

import org.json.JSONObject;

public class f {
    /** configs. */
    public final JSONObject b;

    public f(JSONObject configs) {
        this.b = configs;
    }
}
