// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase, not served by any registry): only the members the tree calls; records nothing.
// Its fields keep the shape the callers read: c says whether the gms client b is used, else the service a's event logger.
package com.google.firebase.analytics;

import android.content.Context;

import x0.f.a.d.k.m.qc;
import x0.f.a.d.n.a.n6;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** The measurement service; s() is its event logger. */
    public final Service a = new Service();
    /** The gms measurement client. */
    public final qc b = new qc();
    /** True when events go through the client b. */
    public final boolean c = false;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            // The context goes unused; Firebase uses it to set up measurement when the instance is
            // first made.
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setUserProperty(String name, String value) {
        a.s().I("app", name, value, false);
    }

    /** The measurement service behind the instance. */
    public static final class Service {
        private final n6 logger = new n6();

        public n6 s() {
            return logger;
        }
    }
}
