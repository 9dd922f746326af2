// Stand-in for com.google.firebase.FirebaseApp (Firebase, not served by any registry: plain stand-in): one default app whose component d_3 hands out the Remote Config stand-in (x0.f.c.p.i_2); a() is checkNotDeleted.
package com.google.firebase;

import x0.f.c.p.i_2;

public final class FirebaseApp {
    private static FirebaseApp instance;

    /** The app's components. */
    public final Components d_3 = new Components();

    private FirebaseApp() {
    }

    public static synchronized FirebaseApp getInstance() {
        // Builds the app on first call; Firebase throws IllegalStateException if the default app
        // was never initialized.
        if (instance == null) {
            instance = new FirebaseApp();
        }
        return instance;
    }

    /** checkNotDeleted(): the stand-in app is never deleted. */
    public void a() {
    }

    /** The component runtime: a = get(type), only the Remote Config component. */
    public static final class Components {
        private final i_2 remoteConfigComponent = new i_2();

        @SuppressWarnings("unchecked")
        public <T> T a(Class<T> type) {
            if (type == i_2.class) {
                return (T) remoteConfigComponent;
            }
            throw new IllegalArgumentException("No component " + type.getName());
        }
    }
}
