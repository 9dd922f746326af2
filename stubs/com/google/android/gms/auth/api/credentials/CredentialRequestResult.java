// Stand-in for the Smart Lock part of Google Play services (not served by any registry: plain stand-in): the answer to a saved-login request.
package com.google.android.gms.auth.api.credentials;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class CredentialRequestResult implements Result {
    private final Status status;
    private final Credential credential;

    /**
     * In Play services this type is an interface, not constructible.
     */
    public CredentialRequestResult(Status status, Credential credential) {
        this.status = status;
        this.credential = credential;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public Credential getCredential() {
        return credential;
    }
}
