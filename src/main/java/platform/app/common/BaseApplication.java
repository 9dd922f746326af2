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

        /** Kilometres rather than miles; metric until the profile says otherwise. */
        public boolean usesMetricDistance() {
            return preferences.getBoolean("profile.is_metric", true);
        }

        /** Kilograms rather than pounds; metric until the profile says otherwise. */
        public boolean usesMetricWeight() {
            return preferences.getBoolean("profile.weight_uses_metric", true);
        }

        public int getInt(String key, int defaultValue) {
            return preferences.getInt(key, defaultValue);
        }
    }
}
