package platform.app.common;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.TypedValue;

/**
 * Base of the app's Application: holds the running instance and the app's preferences, which the
 * code reads as {@code AppContext} (and the other holder names that import it).
 */
public class BaseApplication extends Application {

    public static BaseApplication instance;

    public static Preferences AppContext;

    private final String preferencesName;
    protected final String preferencesSecret;

    public BaseApplication(String preferencesName, String preferencesSecret) {
        this.preferencesName = preferencesName;
        this.preferencesSecret = preferencesSecret;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext = new Preferences(getSharedPreferences(preferencesName, Context.MODE_PRIVATE));
    }

    /** The theme's colorPrimary as seen from the given context. */
    public static int getPrimaryColor(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true);
        return value.data;
    }

    /** The app's shared preferences with the typed reads the code uses. */
    public static class Preferences {
        public final SharedPreferences preferences;

        public Preferences(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        public int getInt(String key, int defaultValue) {
            return preferences.getInt(key, defaultValue);
        }

        public boolean getBoolean(String key, boolean defaultValue) {
            return preferences.getBoolean(key, defaultValue);
        }

        /** A user is signed in while the signed-in user's id is stored. */
        public boolean isLoggedIn() {
            return getUserId() != 0;
        }

        public int getUserId() {
            return preferences.getInt("profile.user_id", 0);
        }

        /** The club the app belongs to; 1 when none is stored. */
        public long getClientId() {
            return preferences.getLong("profile.client_id", 1L);
        }

        /**
         * The API's base URL, from the dev-settings test server ("dev.test_server_id"): a host with
         * its port, such as 127.0.0.1:8080, or a whole URL. Empty when no server is set.
         */
        public String getApiBaseUrl() {
            String server = preferences.getString("dev.test_server_id", "").trim();
            if (server.isEmpty()) {
                return "";
            }
            String url = server.contains("://") ? server : "http://" + server;
            return url.endsWith("/") ? url : url + "/";
        }
    }
}
