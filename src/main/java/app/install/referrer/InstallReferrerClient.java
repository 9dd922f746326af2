package app.install.referrer;

import android.os.RemoteException;

import androidx.annotation.UiThread;

/**
 * Interface to the Install Referrer API.
 */
public abstract class InstallReferrerClient {

    /**
     * Retrieves the details of install referrer installation for an app.
     *
     * @return A {@link ReferrerDetails} object that contains the details of install referrer
     *     installation.
     */
    @UiThread
    public abstract ReferrerDetails getReferrerDetails() throws RemoteException;
}
