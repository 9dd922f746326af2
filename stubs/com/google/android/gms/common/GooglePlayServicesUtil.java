// Stand-in for com.google.android.gms.common.GooglePlayServicesUtil (Google Play services, not served by any registry: plain stand-in): Play services are not on the device, so the check answers SERVICE_MISSING.
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {
    /** ConnectionResult.SERVICE_MISSING; SUCCESS would be 0. */
    public static final int SERVICE_MISSING = 1;

    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        // Context ignored; the library actually checks the device.
        return SERVICE_MISSING;
    }
}
