// Stand-in for the Smart Lock part of Google Play services (not served by any registry: plain stand-in): told the answer of a pending call.
package com.google.android.gms.common.api;

public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
