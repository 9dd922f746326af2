/*
 * Downloads the user's achievements and stores each as a definition row plus a progress row. sync
 * returns a Single that fetches "achievement" when subscribed. The response's "result" array is
 * written item by item, each row replacing any row with the same key, and the success value is the
 * number of items stored. Any parse or database failure ends the step with onError, and items
 * written before it stay in the tables.
 */
package app.fitness.achievement.data.sync.task;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

import app.achievements.definition.AchievementDefinitionTable;
import app.achievements.instance.AchievementInstanceTable;
import app.barcode.result.ResultDataSource;
import app.sync2.task.BaseSyncTask;
import app.upload.UploadRequest;

import rx.Single;
import rx.SingleSubscriber;

/**
 * The sync step for achievements: reads them from the server, each with the user's progress, into
 * the achievement definition and instance tables (one row per ach_id).
 */
public class AchievementSyncTask extends BaseSyncTask {
    public ResultDataSource dataSource;
    public SQLiteDatabase database;

    public Single<Number> sync() {
        return Single.create(new Sync());
    }

    public class Sync implements Single.OnSubscribe<Number> {
        @Override
        public void call(SingleSubscriber<? super Number> subscriber) {
            dataSource.fetch(new UploadRequest() {
                @Override
                public String buildUrl() {
                    return "achievement";
                }
            }).subscribe(response -> {
                // This counts the items fully written; the count is the step's success value.
                int stored = 0;
                try {
                    // A body that is not a JSON object, or that lacks the "result" array, throws
                    // here, so nothing is written.
                    JSONArray achievements = new JSONObject(response.body).getJSONArray("result");
                    for (int i = 0; i < achievements.length(); i++) {
                        JSONObject achievement = achievements.getJSONObject(i);
                        ContentValues definition = new ContentValues();
                        // getLong throws when "ach_id" is absent, which stops the loop and reports
                        // the error.
                        definition.put(AchievementDefinitionTable.ACH_ID, achievement.getLong("ach_id"));
                        // optString gives "" for an absent name, url_id, thumb or
                        // achieved_message, while type and hint pass null as the fallback, so they
                        // are stored as NULL.
                        definition.put(AchievementDefinitionTable.NAME, achievement.optString("name"));
                        definition.put(AchievementDefinitionTable.URL_ID, achievement.optString("url_id"));
                        definition.put(AchievementDefinitionTable.THUMB, achievement.optString("thumb"));
                        // Stored as 1 or 0; an absent field counts as false.
                        definition.put(AchievementDefinitionTable.HIDDEN, achievement.optBoolean("hidden") ? 1 : 0);
                        definition.put(AchievementDefinitionTable.POINTS, achievement.optInt("points"));
                        definition.put(AchievementDefinitionTable.TYPE, achievement.optString("type", null));
                        definition.put(AchievementDefinitionTable.ACHIEVED_MESSAGE, achievement.optString("achieved_message"));
                        definition.put(AchievementDefinitionTable.HINT, achievement.optString("hint", null));
                        database.insertWithOnConflict(AchievementDefinitionTable.TABLE_NAME, null, definition, SQLiteDatabase.CONFLICT_REPLACE);
                        ContentValues instance = new ContentValues();
                        instance.put(AchievementInstanceTable.ACH_ID, achievement.getLong("ach_id"));
                        // The instance row is always written as not deleted; an absent
                        // timestamp_achieved or progress is stored as 0.
                        instance.put(AchievementInstanceTable.DELETED, 0);
                        instance.put(AchievementInstanceTable.TIMESTAMP_ACHIEVED, achievement.optLong("timestamp_achieved"));
                        instance.put(AchievementInstanceTable.PROGRESS, achievement.optInt("progress"));
                        database.insertWithOnConflict(AchievementInstanceTable.TABLE_NAME, null, instance, SQLiteDatabase.CONFLICT_REPLACE);
                        stored++;
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                    // Returning here keeps onSuccess from following the error.
                    return;
                }
                subscriber.onSuccess(stored);
            }, subscriber::onError);
        }
    }
}
