/*
 * Sets up app-wide state when the Application is created. onCreate wraps a private
 * SharedPreferences file, named in the constructor, in one Preferences object and stores it in
 * both AppContext and prefs. The static helpers read through AppContext, so they work only after
 * onCreate; isNetworkAvailable also needs instance to be set. Preferences gives typed reads with
 * defaults for profile, club, unit and developer settings, plus a few writers that save with
 * apply.
 */
package platform.app.common;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.TypedValue;

import app.auth.AuthType;
import app.auth2.PreferenceTokenStorage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Base of the app's Application: holds the running instance and the app's preferences, which the
 * code reads as {@code AppContext} (and the other holder names that import it).
 */
public class BaseApplication extends Application {

    public static BaseApplication instance;

    public static Preferences AppContext;

    /** The same preferences under the name the user profile reads. */
    public static Preferences prefs;

    private final String preferencesName;
    protected final String preferencesSecret;

    public BaseApplication(String preferencesName, String preferencesSecret) {
        this.preferencesName = preferencesName;
        this.preferencesSecret = preferencesSecret;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // MODE_PRIVATE keeps the file to this app. AppContext and prefs then point at the same
        // object, so a write seen through one is seen through the other.
        AppContext = new Preferences(getSharedPreferences(preferencesName, Context.MODE_PRIVATE));
        prefs = AppContext;
    }

    /** Whether the signed-in user signed in with Facebook (the stored auth type). */
    public static boolean getBooleanPref(String key, boolean defaultValue) {
        // Reads the key from the stored preferences and returns defaultValue when the key is
        // absent.
        return AppContext.getBoolean(key, defaultValue);
    }

    public static boolean isFacebookLogin() {
        // True only when the stored auth.type maps to AUTH_TYPE_FACEBOOK. When no type is stored,
        // null is passed to ofString.
        return AuthType.ofString(AppContext.preferences.getString("auth.type", null)) == AuthType.AUTH_TYPE_FACEBOOK;
    }

    /** A sync may run while a user is signed in. */
    public static boolean canSync() {
        return AppContext.isLoggedIn();
    }

    /** Whether the device has a connected network. */
    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and having no active network both read as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** An editor on the app's preferences. */
    public SharedPreferences.Editor edit() {
        return AppContext.preferences.edit();
    }

    /** Removes the key and every key under it (the key followed by a dot). */
    public void clearAll(String key) {
        SharedPreferences.Editor editor = edit();
        // Matching is by the key itself or the key plus a dot. Clearing profile removes profile
        // and profile.user_id but keeps profiles. All removals go into one apply.
        for (String stored : AppContext.preferences.getAll().keySet()) {
            if (stored.equals(key) || stored.startsWith(key + ".")) {
                editor.remove(stored);
            }
        }
        editor.apply();
    }

    /** The theme's colorPrimary as seen from the given context. */
    public static int getPrimaryColor(Context context) {
        TypedValue value = new TypedValue();
        // With resolveRefs true, a reference is followed to its final value. An attribute that
        // does not resolve leaves data at 0.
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
            // profile.is_metric is also read by isMetric, and through this method by
            // usesKilometers, so all three always agree.
            return preferences.getBoolean("profile.is_metric", true);
        }

        /** Kilograms rather than pounds; metric until the profile says otherwise. */
        public boolean usesMetricWeight() {
            // Reads the same key as usesKilograms, so the two always agree.
            return preferences.getBoolean("profile.weight_uses_metric", true);
        }

        public SharedPreferences getSharedPreferences() {
            return preferences;
        }

        /** The club a test account signs in to; 0 when none is set in the developer settings. */
        public long getTestAccountClubId() {
            return preferences.getLong("test_account_club_id", 0L);
        }

        /** The first day of the week in the device's locale, as a java.util.Calendar day (Sunday is 1). */
        public int firstDayOfWeek() {
            // Reads no preference; the value comes from the default locale on each call.
            return Calendar.getInstance().getFirstDayOfWeek();
        }

        public int getInt(String key, int defaultValue) {
            return preferences.getInt(key, defaultValue);
        }

        public boolean getBoolean(String key, boolean defaultValue) {
            return preferences.getBoolean(key, defaultValue);
        }

        /** A user is signed in while the signed-in user's id is stored. */
        public boolean isLoggedIn() {
            // An unstored user id reads as 0, so 0 means signed out.
            return getUserId() != 0;
        }

        public int getUserId() {
            return preferences.getInt("profile.user_id", 0);
        }

        public String getAuthToken() {
            // Returns an empty string when no access token is stored.
            return preferences.getString(PreferenceTokenStorage.ACCESS_TOKEN, "");
        }

        /** Empty: sign-in hands out tokens, so the password is not stored. */
        public String getPassword() {
            return "";
        }

        public boolean isMetric() {
            return preferences.getBoolean("profile.is_metric", true);
        }

        public void setMetric(boolean metric) {
            // apply writes to disk in the background, but readers through this object see the new
            // value at once.
            preferences.edit().putBoolean("profile.is_metric", metric).apply();
        }

        public boolean usesKilograms() {
            return preferences.getBoolean("profile.weight_uses_metric", true);
        }

        /** The birthday stored as "dd-MM-yyyy"; today when none is stored or it cannot be read. */
        public Calendar getUserBirthday() {
            Calendar calendar = Calendar.getInstance();
            try {
                // On success the time is midnight of that date in the default time zone. An empty
                // stored value fails to parse, so the current moment is kept.
                Date birthday = new SimpleDateFormat("dd-MM-yyyy", Locale.US)
                        .parse(preferences.getString("profile.birthdate", ""));
                if (birthday != null) {
                    calendar.setTime(birthday);
                }
            } catch (ParseException e) {
                // keeps today
            }
            return calendar;
        }

        /** A profile is complete once its gender, birthday, length and weight are stored. */
        public boolean isProfileComplete() {
            // contains checks presence only, so an empty stored value still counts as set.
            return preferences.contains("profile.gender") && preferences.contains("profile.birthdate")
                    && preferences.contains("profile.length") && preferences.contains("profile.weight");
        }

        /** Whether the id is one of the "|"-separated ids stored under the key. */
        public boolean containsLong(long id, String key) {
            // Matches whole tokens only: with 3|17|42 stored, 17 is found but 4 and 1 are not. An
            // unset key yields one empty token, which no id matches.
            return Arrays.asList(preferences.getString(key, "").split("\\|")).contains(String.valueOf(id));
        }

        /** The stored pro state: whether the user is a pro member. */
        public boolean hasPendingSync() {
            // Returns the stored profile.is_pro flag, or false when it was never stored.
            return preferences.getBoolean("profile.is_pro", false);
        }

        public boolean isAppleTestAccount() {
            return preferences.getBoolean("profile.test_account", false);
        }

        /** A guest looks around without an account of their own. */
        public boolean isGuest() {
            // False until profile.is_guest is stored as true.
            return preferences.getBoolean("profile.is_guest", false);
        }

        /** The club the requests act as: the club the app belongs to. */
        public long getActAsClub() {
            // Gives the same value as getClubId and getClientId.
            return getClientId();
        }

        /** The id of the user's primary club; 0 when none is stored. */
        public long getPrimaryClubId() {
            // An unset id makes ClubRepository.findPrimaryClub look up id 0.
            return preferences.getLong("primary_club.club_id", 0L);
        }

        public String getString(String key, String defaultValue) {
            return preferences.getString(key, defaultValue);
        }

        public float getFloat(String key, float defaultValue) {
            return preferences.getFloat(key, defaultValue);
        }

        /** The club the app belongs to; 1 when none is stored. */
        public long getClientId() {
            // Defaults to 1, not 0, so getActAsClub and getClubId also give 1 when nothing is
            // stored.
            return preferences.getLong("profile.client_id", 1L);
        }

        /**
         * The body metric types chosen for the progress charts, in their order; the weight alone
         * until a choice is saved.
         */
        public List<String> getSelectedTypes() {
            // The weight default applies only when the key is absent. A saved empty string gives
            // an empty list. Empty tokens from doubled separators are dropped, so a||b gives a and
            // b.
            String saved = preferences.getString("progress.selected_metrics", "weight");
            List<String> types = new ArrayList<>();
            for (String type : saved.split("\\|")) {
                if (!type.isEmpty()) {
                    types.add(type);
                }
            }
            return types;
        }

        /** Saves the chosen body metric types in the set's order. */
        public void saveSelectedMetrics(Set<String> types) {
            // Types are saved in the set's iteration order. An empty set saves an empty string,
            // which getSelectedTypes reads back as an empty list.
            preferences.edit().putString("progress.selected_metrics", TextUtils.join("|", types)).apply();
        }

        /** The club the activity requests act as: the club the app belongs to. */
        public long getClubId() {
            return getClientId();
        }

        public boolean usesKilometers() {
            return usesMetricDistance();
        }

        /**
         * The API's base URL, from the dev-settings test server ("dev.test_server_id"): a host with
         * its port, such as 127.0.0.1:8080, or a whole URL. Empty when no server is set.
         */
        public String getApiBaseUrl() {
            // trim drops spaces around the stored value first, so a blank entry counts as unset.
            String server = preferences.getString("dev.test_server_id", "").trim();
            if (server.isEmpty()) {
                return "";
            }
            String url = server.contains("://") ? server : "http://" + server;
            return url.endsWith("/") ? url : url + "/";
        }
    }
}
