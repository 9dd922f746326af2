package app.fitness.common.core.model.sync.task.club;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

import app.barcode.result.ResultDataSource;
import app.model.sync.ClubTypeUpdater;
import app.sync2.ClubType;
import app.sync2.task.BaseSyncTask;
import app.upload.UploadRequest;
import i.a.d.d.b.h.club.ClubSchema;
import platform.app.common.BaseApplication;
import user.profile.UserProfile;

import rx.Single;
import rx.SingleSubscriber;

/**
 * The sync step for clubs: reads the user's clubs from the server into the club table; the first
 * becomes the primary club when none is set. Then moves the CLUB sync point on.
 */
public class ClubSyncTask extends BaseSyncTask {
    public ResultDataSource dataSource;
    public SQLiteDatabase database;
    public UserProfile userDetails;

    public class Sync implements Single.OnSubscribe<Number> {
        @Override
        public void call(SingleSubscriber<? super Number> subscriber) {
            long userId = userDetails.getUserId();
            dataSource.fetch(new UploadRequest() {
                @Override
                public String buildUrl() {
                    return "user/" + userId + "/clubs";
                }
            }).subscribe(response -> {
                int stored = 0;
                try {
                    JSONArray clubs = new JSONObject(response.body).getJSONArray("result");
                    for (int i = 0; i < clubs.length(); i++) {
                        JSONObject club = clubs.getJSONObject(i);
                        ContentValues values = new ContentValues();
                        values.put("id", club.getLong("id"));
                        values.put("name", club.optString("name"));
                        values.put("domain", club.optString("domain"));
                        values.put("logo", club.optString("logo", null));
                        values.put("hours", club.has("hours") ? club.getJSONArray("hours").toString() : null);
                        database.insertWithOnConflict(ClubSchema.Companion.getClubTable(), null, values, SQLiteDatabase.CONFLICT_REPLACE);
                        if (BaseApplication.AppContext.getPrimaryClubId() == 0) {
                            BaseApplication.AppContext.preferences.edit().putLong("primary_club.club_id", club.getLong("id")).commit();
                        }
                        stored++;
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                    return;
                }
                ClubTypeUpdater.update(ClubType.CLUB);
                subscriber.onSuccess(stored);
            }, subscriber::onError);
        }
    }
}
