package app.install.referrer;

/**
 * Interface definition for a callback to be invoked when the Install Referrer service is
 * connected or disconnected.
 */
public interface InstallReferrerStateListener {

    /**
     * Called to notify that setup is complete.
     *
     * @param responseCode The response status of an attempt to connect to Install Referrer
     *                     service.
     */
    void onInstallReferrerSetupFinished(int responseCode);

    /**
     * Called to notify that the connection to the Install Referrer service is lost.
     */
    void onInstallReferrerServiceDisconnected();
}
