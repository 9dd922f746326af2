/*
 * Runs the user sync as a chain: sendChangedProfile uploads local profile edits, and only after it
 * succeeds is the user fetched from the same user endpoint and written into the profile
 * preferences. Pushing first keeps the server's copy from overwriting unsent local edits.
 * profile.lastmodified and profile.lastsync decide whether a push is due. The USER sync point
 * moves only after every write has succeeded, so any failure repeats the whole step next time.
 */
package app.fitness.common.core.model.sync.task.user;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import app.barcode.result.ResultDataSource;
import app.measure.Timestamp;
import app.model.sync.ClubTypeUpdater;
import app.sync2.ClubType;
import app.sync2.task.BaseSyncTask;
import app.upload.UploadRequest;
import platform.app.common.BaseApplication;
import user.profile.UserProfile;
import velrato.android.virtuagym.structure.presentation.screen.settings.profile.presenter.ProfileSettingsPresenter;

import rx.Single;
import rx.SingleSubscriber;

/**
 * The sync step for the user: sends the profile when it changed after the last sync, reads the
 * signed-in user from the server and stores their name and profile fields in the profile (recording
 * profile.lastsync), then moves the USER sync point on.
 */
public class UserSyncTask extends BaseSyncTask {
    /**
     * Groups that storeProfile writes under the same JSON name with a profile. prefix;
     * profile_visibility, client_id, max_heart_rate and birthday are handled one by one below
     * because their names or types differ.
     */
    private static final String[] ID_LIST_FIELDS = {"employee_clubs", "clubs", "coach_clubs", "admin_clubs"};
    private static final String[] BOOLEAN_FIELDS = {"is_guest", "test_account", "is_metric", "weight_uses_metric"};
    private static final String[] STRING_FIELDS = {"avatar", "gender"};
    private static final String[] FLOAT_FIELDS = {"length", "weight"};

    public ResultDataSource dataSource;
    public UserProfile userDetails;

    public class Sync implements Single.OnSubscribe<Number> {
        @Override
        public void call(SingleSubscriber<? super Number> subscriber) {
            // Taken before any request, so a change made on the server while this step runs is
            // newer than the stored sync point and is fetched again on the next run.
            Timestamp syncStarted = Timestamp.Companion.now();
            // flatMap makes the fetch wait for the push; a failed push goes to subscriber::onError
            // and the fetch never runs.
            sendChangedProfile().flatMap(sent -> dataSource.fetch(new UploadRequest() {
                @Override
                public String buildUrl() {
                    return "user";
                }
            })).subscribe(response -> {
                try {
                    JSONObject user = new JSONObject(response.body).getJSONObject("result");
                    userDetails.setName(user.optString("firstname"), user.optString("lastname"));
                    storeProfile(user);
                    // The profile now matches the server's (setName marked it changed).
                    BaseApplication.AppContext.preferences.edit().putLong("profile.lastsync", System.currentTimeMillis()).apply();
                } catch (Exception e) {
                    subscriber.onError(e);
                    return;
                }
                // Reached only when parsing and storing succeeded; an exception returns above
                // without moving the sync point.
                ClubTypeUpdater.update(ClubType.USER, syncStarted);
                subscriber.onSuccess(1);
            }, subscriber::onError);
        }
    }

    /**
     * The user's fields, each under the profile.* name and type its reader uses: id lists joined
     * with "|", the birthday as "dd-MM-yyyy"; absent fields stay as they are.
     */
    private static void storeProfile(JSONObject user) throws JSONException, ParseException {
        SharedPreferences.Editor profile = BaseApplication.AppContext.preferences.edit();
        for (String name : ID_LIST_FIELDS) {
            // isNull is true both for an absent key and for a JSON null, so either case leaves the
            // stored preference as it was.
            if (!user.isNull(name)) {
                // Example: [12, 40] is stored as "12|40".
                profile.putString("profile." + name, user.getJSONArray(name).join("|"));
            }
        }
        for (String name : BOOLEAN_FIELDS) {
            if (!user.isNull(name)) {
                profile.putBoolean("profile." + name, user.getBoolean(name));
            }
        }
        for (String name : STRING_FIELDS) {
            if (!user.isNull(name)) {
                profile.putString("profile." + name, user.getString(name));
            }
        }
        for (String name : FLOAT_FIELDS) {
            if (!user.isNull(name)) {
                profile.putFloat("profile." + name, (float) user.getDouble(name));
            }
        }
        if (!user.isNull("profile_visibility")) {
            profile.putString("profile.visibility", user.getString("profile_visibility"));
        }
        if (!user.isNull("client_id")) {
            profile.putLong("profile.client_id", user.getLong("client_id"));
        }
        if (!user.isNull("max_heart_rate")) {
            profile.putInt("profile.max_heart_rate", user.getInt("max_heart_rate"));
        }
        if (!user.isNull("birthday")) {
            // Example: "1990-04-25" is stored as "25-04-1990". Text that does not parse throws
            // ParseException and fails the sync before apply, so none of these fields are written.
            profile.putString("profile.birthdate", new SimpleDateFormat("dd-MM-yyyy", Locale.US)
                    .format(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(user.getString("birthday"))));
        }
        profile.apply();
    }

    /**
     * Sends the profile (gender, birthday, height, weight and units, as the account settings send
     * them) when it changed after the last sync.
     */
    private Single<?> sendChangedProfile() {
        SharedPreferences prefs = BaseApplication.AppContext.preferences;
        // Both default to 0, so a profile never edited and never synced skips the push; with
        // lastmodified 1500 and lastsync 1000 the profile is sent.
        if (prefs.getLong("profile.lastmodified", 0L) <= prefs.getLong("profile.lastsync", 0L)) {
            return Single.just(0);
        }
        JSONObject profile = ProfileSettingsPresenter.profileRequest(userDetails);
        try {
            if (prefs.contains("profile.weight")) {
                // Adds the stored weight as a number; without the key the request keeps whatever
                // profileRequest put there.
                profile.put("weight", prefs.getFloat("profile.weight", 0f));
            }
        } catch (JSONException e) {
            return Single.error(e);
        }
        return dataSource.fetch(new UploadRequest() {
            @Override
            public String buildUrl() {
                return "user";
            }

            @Override
            public JSONObject body() {
                return profile;
            }
        });
    }
}
