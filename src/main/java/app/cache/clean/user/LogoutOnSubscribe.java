/*
 * Passes the "profile.", "usersettings." and "coach." prefixes to AppConfig.clearPrefix and logs
 * out of the Facebook login session. It then calls b with null on the subscriber.
 */
package app.cache.clean.user;

import com.facebook.login.LoginManager;

import platform.app.common.BaseApplication;
import app.AppConfig;

import z2.j;
import z2.p;

public class LogoutOnSubscribe implements j.f {

    public LogoutOnSubscribe(CleanUsers cleanUsers) {
    }

    @Override
    public void call(Object obj) {
        // The raw argument is cast to p, so any other type fails with a ClassCastException.
        p subscriber = (p) obj;
        AppConfig.clearPrefix(BaseApplication.AppContext.preferences, "profile.");
        AppConfig.clearPrefix(BaseApplication.AppContext.preferences, "usersettings.");
        AppConfig.clearPrefix(BaseApplication.AppContext.preferences, "coach.");

        // A failing logout must not stop the cleanup.
        try {
            if (BaseApplication.AppContext == null) {
                throw null;
            } else {
                LoginManager.getInstance().logOut();
            }
        } catch (Exception e) {
        }

        // This is reached whether or not logOut threw, because the catch swallows any Exception.
        subscriber.b(null);
    }
}
