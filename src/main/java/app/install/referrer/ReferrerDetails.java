package app.install.referrer;

import android.os.Bundle;

/**
 * The class to obtain the details of install referrer installation for an app.
 */
public class ReferrerDetails {
    /**
     * Holds the bundle exactly as the constructor received it, and it may be null.
     */
    public final Bundle bundle;

    public ReferrerDetails(Bundle bundle) {
        this.bundle = bundle;
    }
}
