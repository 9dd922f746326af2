// Stand-in for the Smart Lock part of Google Play services (not served by any registry: plain stand-in): what kind of saved login is asked for.
package com.google.android.gms.auth.api.credentials;

public final class CredentialRequest {
    private CredentialRequest() {
    }

    public static final class Builder {
        /**
         * Ignored, like setAccountTypes; Play services filters by both.
         */
        public Builder setPasswordLoginSupported(boolean supported) {
            return this;
        }

        public Builder setAccountTypes(String... accountTypes) {
            return this;
        }

        public CredentialRequest build() {
            return new CredentialRequest();
        }
    }
}
