/*
 * Gets an e from the default FirebaseApp through its d_3 lookup of i_2, after calling a() on the
 * app. It then passes a d built from that e and a default f settings object to o2.a.b.b.g.h.d with
 * the e's b field, and returns the e.
 */
package app.remoteconfig;

import com.google.firebase.FirebaseApp;

import kotlin.jvm.internal.Intrinsics;
import x0.f.c.p.d;
import x0.f.c.p.e;
import x0.f.c.p.f;
import x0.f.c.p.i_2;


public final class RemoteConfigProvider {
    public final e initRemoteConfig() {
        FirebaseApp instance = FirebaseApp.getInstance();
        instance.a();
        e remoteConfig = instance.d_3.a(i_2.class).c();
        Intrinsics.checkExpressionValueIsNotNull(remoteConfig, "FirebaseRemoteConfig.getInstance()");
        f.b settingsBuilder = new f.b();
        f settings = new f(settingsBuilder, null);
        Intrinsics.checkExpressionValueIsNotNull(settings, "FirebaseRemoteConfigSettings.Builder().build()");
        o2.a.b.b.g.h.d(remoteConfig.b, new d(remoteConfig, settings));
        return remoteConfig;
    }
}
