// Stand-in for the Smart Lock part of Google Play services (not served by any registry: plain stand-in): names a service a client is built for.
package com.google.android.gms.common.api;

public final class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
