// Stand-in for the obfuscated name s2.a.a.a.f: io.fabric.sdk.android.Fabric (not served by any registry; plain stand-in): g = with(context, kits) only records and logs the kits.
package s2.a.a.a;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class f {
    private static final List<Object> KITS = Collections.synchronizedList(new ArrayList<>());

    private f() {
    }

    /** Fabric.with(context, kits): records the kits and logs them; nothing is sent anywhere. */
    public static void g(Context context, Object... kits) {
        if (kits != null) {
            KITS.addAll(Arrays.asList(kits));
        }
        Log.i("Fabric", "with " + (kits == null ? 0 : kits.length) + " kit(s): " + Arrays.toString(kits));
    }
}
