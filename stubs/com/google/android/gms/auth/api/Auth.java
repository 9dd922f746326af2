// Stand-in for the Smart Lock part of Google Play services (not served by any registry: plain stand-in): the saved-logins service. It keeps nothing: a request finds no credential, a save fails.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class Auth {
    public static final Api CREDENTIALS_API = new Api("Auth.CREDENTIALS_API");
    public static final CredentialsClient CredentialsApi = new CredentialsClient();

    private Auth() {
    }

    public static final class CredentialsClient {
        public PendingResult<CredentialRequestResult> request(GoogleApiClient client, CredentialRequest request) {
            // Play services return a saved credential with SUCCESS, or RESOLUTION_REQUIRED to
            // choose one.
            return new PendingResult<>(new CredentialRequestResult(new Status(CommonStatusCodes.SIGN_IN_REQUIRED), null));
        }

        public PendingResult<Status> save(GoogleApiClient client, Credential credential) {
            // Play services would store it, or ask for confirmation via RESOLUTION_REQUIRED.
            return new PendingResult<>(new Status(CommonStatusCodes.SIGN_IN_REQUIRED));
        }

        public PendingResult<Status> delete(GoogleApiClient client, Credential credential) {
            return new PendingResult<>(new Status(CommonStatusCodes.SIGN_IN_REQUIRED));
        }
    }
}
