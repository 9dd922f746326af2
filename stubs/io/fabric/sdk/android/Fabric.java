// Stand-in for io.fabric.sdk.android.Fabric (Fabric, the crash-reporting kit's host SDK, not served by any registry: plain stand-in): with(context, kits) only records and logs the kits.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class Fabric {
    private static final List<Object> KITS = Collections.synchronizedList(new ArrayList<>());

    private Fabric() {
    }

    /** Fabric.with(context, kits): records the kits and logs them; nothing is sent anywhere. */
    public static void with(Context context, Object... kits) {
        if (kits != null) {
            // Kits are only stored, never initialized, unlike Fabric, which starts each kit it is
            // given.
            KITS.addAll(Arrays.asList(kits));
        }
        Log.i("Fabric", "with " + (kits == null ? 0 : kits.length) + " kit(s): " + Arrays.toString(kits));
    }
}
