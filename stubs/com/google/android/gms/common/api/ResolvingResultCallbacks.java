// Stand-in for the Smart Lock part of Google Play services (not served by any registry: plain stand-in): a callback that would start a resolution; with none offered a failure is unresolvable.
package com.google.android.gms.common.api;

import android.app.Activity;

public abstract class ResolvingResultCallbacks<R extends Result> implements ResultCallback<R> {
    protected ResolvingResultCallbacks(Activity activity, int requestCode) {
    }

    public abstract void onSuccess(R result);

    public abstract void onUnresolvableFailure(Status status);

    @Override
    public final void onResult(R result) {
        if (result.getStatus().isSuccess()) {
            onSuccess(result);
        } else {
            // Never starts a resolution; Play services first starts one when the failed status
            // offers it.
            onUnresolvableFailure(result.getStatus());
        }
    }
}
