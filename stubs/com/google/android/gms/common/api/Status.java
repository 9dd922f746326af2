// Stand-in for the Smart Lock part of Google Play services (not served by any registry: plain stand-in): a call's outcome. Without Play services nothing succeeds and nothing offers a resolution.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.IntentSender;

public final class Status implements Result {
    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isSuccess() {
        // Only the exact success code counts; Play services also treats negative codes, such as
        // cached success, as success.
        return statusCode == CommonStatusCodes.SUCCESS;
    }

    /** No resolution is ever offered. */
    public boolean hasResolution() {
        return false;
    }

    /** There is no resolution to start. */
    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        throw new IntentSender.SendIntentException("No resolution without Play services");
    }

    @Override
    public Status getStatus() {
        return this;
    }
}
