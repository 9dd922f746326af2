/*
 * Base module that holds the Context read by the factories in this package and supplies
 * placeholder providers for app-wide services. Every getter here returns null; four of them also
 * log that they should be overridden, one through Log.e tagged with the runtime class's simple
 * name and three through Crashlytics.log, so a call that reaches the base version leaves a log
 * entry.
 */
package app.di.providers;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import app.analytics.AnalyticsTracker;
import app.auth.AuthProvider;
import app.cache.count.CleanStats;
import app.feature.tracking.model.Label;
import app.network.NetworkMonitor;
import app.session.SessionStore;
import app.storage.StorageProvider;
import app.sync2.MetricsProvider;

public class ApplicationModule {
    /**
     * Public and mutable; factories read it on each get(), so reassigning it changes what they
     * return from then on.
     */
    public Context context;

    public ApplicationModule(Context context2) {
        this.context = context2;
    }

    public Label getDefaultAppConfig() {
        Log.e(getClass().getSimpleName(), "Should be overridden");
        return null;
    }

    public CleanStats getApplicationCleaner() {
        Crashlytics.log("getApplicationCleaner() should be overridden");
        return null;
    }

    public MetricsProvider getSyncPrioritizer() {
        Crashlytics.log("getSyncPrioritizer() should be overridden");
        return null;
    }

    public AuthProvider getApplicationSessionHandler() {
        Crashlytics.log("getApplicationSessionHandler() should be overridden");
        return null;
    }

    // Defaults without an instance; subclasses supply the real ones.
    public AnalyticsTracker getAnalyticsTracker() {
        return null;
    }

    public NetworkMonitor getNetworkMonitor() {
        return null;
    }

    public SessionStore getSessionStore() {
        return null;
    }

    public StorageProvider getStorageProvider() {
        return null;
    }
}
