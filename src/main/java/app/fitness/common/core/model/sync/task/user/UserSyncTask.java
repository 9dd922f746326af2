package app.fitness.common.core.model.sync.task.user;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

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
 * signed-in user from the server and stores their name in the profile (recording profile.lastsync),
 * then moves the USER sync point on.
 */
public class UserSyncTask extends BaseSyncTask {
    public ResultDataSource dataSource;
    public UserProfile userDetails;

    public class Sync implements Single.OnSubscribe<Number> {
        @Override
        public void call(SingleSubscriber<? super Number> subscriber) {
            Timestamp syncStarted = Timestamp.Companion.now();
            sendChangedProfile().flatMap(sent -> dataSource.fetch(new UploadRequest() {
                @Override
                public String buildUrl() {
                    return "user";
                }
            })).subscribe(response -> {
                try {
                    JSONObject user = new JSONObject(response.body).getJSONObject("result");
                    userDetails.setName(user.optString("firstname"), user.optString("lastname"));
                    // The profile now matches the server's (setName marked it changed).
                    BaseApplication.AppContext.preferences.edit().putLong("profile.lastsync", System.currentTimeMillis()).apply();
                } catch (Exception e) {
                    subscriber.onError(e);
                    return;
                }
                ClubTypeUpdater.update(ClubType.USER, syncStarted);
                subscriber.onSuccess(1);
            }, subscriber::onError);
        }
    }

    /**
     * Sends the profile (gender, birthday, height, weight and units, as the account settings send
     * them) when it changed after the last sync.
     */
    private Single<?> sendChangedProfile() {
        SharedPreferences prefs = BaseApplication.AppContext.preferences;
        if (prefs.getLong("profile.lastmodified", 0L) <= prefs.getLong("profile.lastsync", 0L)) {
            return Single.just(0);
        }
        JSONObject profile = ProfileSettingsPresenter.profileRequest(userDetails);
        try {
            if (prefs.contains("profile.weight")) {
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
