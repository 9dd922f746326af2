/*
 * Fetches coach clients incrementally: the COACH_CLIENT sync point goes into the request, each
 * returned client is upserted into the coach_client table, and the step reports how many rows it
 * wrote. The sync point is updated only after all items are stored, so a failure fetches again
 * from the old point and the replace-on-conflict insert absorbs the rows already written.
 */
package app.fitness.member.feature.data.sync.task.coach;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

import app.barcode.result.ResultDataSource;
import app.measure.Timestamp;
import app.model.sync.ClubTypeUpdater;
import app.sync2.ClubType;
import app.sync2.task.BaseSyncTask;
import app.upload.UploadRequest;
import data.coachclient.db.CoachClientTable;

import rx.Single;
import rx.SingleSubscriber;

/**
 * The sync step for coach clients: reads the ones changed since the COACH_CLIENT sync point into the
 * coach_client table (one row per user and club), then moves the sync point on.
 */
public class CoachClientSyncTask extends BaseSyncTask {
    public ResultDataSource dataSource;
    public SQLiteDatabase database;

    public Single<Number> sync() {
        return Single.create(new Sync());
    }

    public class Sync implements Single.OnSubscribe<Number> {
        @Override
        public void call(SingleSubscriber<? super Number> subscriber) {
            Timestamp syncStarted = Timestamp.Companion.now();
            long syncFrom = ClubTypeUpdater.idOf(ClubType.COACH_CLIENT).id;
            dataSource.fetch(new UploadRequest() {
                @Override
                public String buildUrl() {
                    // Example: a sync point id of 1000 requests coach_client?sync_from=1000.
                    return "coach_client?sync_from=" + syncFrom;
                }
            }).subscribe(response -> {
                int stored = 0;
                try {
                    JSONArray clients = new JSONObject(response.body).getJSONArray("result");
                    for (int i = 0; i < clients.length(); i++) {
                        JSONObject client = clients.getJSONObject(i);
                        ContentValues row = new ContentValues();
                        row.put(CoachClientTable.USER_ID, client.getLong("user_id"));
                        // member_id, firstname and lastname are optional: a missing one is written
                        // as 0 or an empty string, while a missing user_id or club_id throws and
                        // fails the step.
                        row.put(CoachClientTable.MEMBER_ID, client.optLong("member_id"));
                        row.put(CoachClientTable.CLUB_ID, client.getLong("club_id"));
                        row.put(CoachClientTable.FIRST_NAME, client.optString("firstname"));
                        row.put(CoachClientTable.LAST_NAME, client.optString("lastname"));
                        // CONFLICT_REPLACE removes any row that clashes with this one on a unique
                        // constraint before inserting, so a client sent again is overwritten
                        // rather than rejected.
                        database.insertWithOnConflict(CoachClientTable.TABLE_NAME, null, row, SQLiteDatabase.CONFLICT_REPLACE);
                        stored++;
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                    return;
                }
                ClubTypeUpdater.update(ClubType.COACH_CLIENT, syncStarted);
                subscriber.onSuccess(stored);
            }, subscriber::onError);
        }
    }
}
