// Stand-in for the Smart Lock part of Google Play services (not served by any registry: plain stand-in): the status codes the app reads.
package com.google.android.gms.common.api;

public class CommonStatusCodes {
    public static final int SUCCESS = 0;
    public static final int SIGN_IN_REQUIRED = 4;
    public static final int RESOLUTION_REQUIRED = 6;
}
