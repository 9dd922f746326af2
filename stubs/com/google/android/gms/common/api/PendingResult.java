// Stand-in for the Smart Lock part of Google Play services (not served by any registry: plain stand-in): a call's answer; here it is known at once and handed to the callback when one is set.
package com.google.android.gms.common.api;

public class PendingResult<R extends Result> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        // Calls back at once on the calling thread; Play services posts the result to the main
        // thread instead.
        callback.onResult(result);
    }
}
