/*
 * Checks connectivity anew on each call rather than caching it. A missing ConnectivityManager or
 * no active network both answer false, so only a network reported as connected gives true.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Answers from its context whether the device has a connected network.
 */
public class ContextHolder implements NetworkMonitor {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
