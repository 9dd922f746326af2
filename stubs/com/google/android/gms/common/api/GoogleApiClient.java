// Stand-in for the Smart Lock part of Google Play services (not served by any registry: plain stand-in): a client that never connects, as on a device without Play services.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

public final class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected(Bundle bundle);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private GoogleApiClient() {
    }

    public boolean isConnected() {
        return false;
    }

    public void disconnect() {
    }

    public void stopAutoManage(FragmentActivity activity) {
    }

    public static final class Builder {
        private OnConnectionFailedListener failedListener;

        public Builder(Context context) {
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            return this;
        }

        /** The client would connect with the activity; without Play services it fails at once. */
        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            this.failedListener = listener;
            return this;
        }

        public Builder addApi(Api api) {
            return this;
        }

        public GoogleApiClient build() {
            if (failedListener != null) {
                // Reports the failure inside build(), before the client is returned; with Play
                // services the auto-managed client connects later and calls the listener back
                // afterwards.
                failedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
            }
            return new GoogleApiClient();
        }
    }
}
