package app;

import android.content.SharedPreferences;

/**
 * Removes stored preferences: one key, or every key that starts with a prefix.
 */
public final class AppConfig {

    private AppConfig() {
    }

    /** Removes every key that starts with the prefix, for example "profile.". */
    public static void clearPrefix(SharedPreferences prefs, String prefix) {
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : prefs.getAll().keySet()) {
            if (key.startsWith(prefix)) {
                editor.remove(key);
            }
        }
        editor.commit();
    }

    public static void removeKey(SharedPreferences prefs, String key) {
        prefs.edit().remove(key).commit();
    }
}
