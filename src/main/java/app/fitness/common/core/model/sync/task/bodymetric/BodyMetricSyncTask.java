/*
 * Downloads body metric values changed on the server since the SYVEVIO sync point and writes them
 * into the bodymetrics table as synced. The start time is taken before the request and becomes the
 * new sync point only after every item is stored. A failed run therefore leaves the point where it
 * was, and the next run asks for the same changes again. The success value is the number of items
 * written.
 */
package app.fitness.common.core.model.sync.task.bodymetric;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

import app.barcode.result.ResultDataSource;
import app.database.bodymetrics.BodyMetricsTable;
import app.measure.Timestamp;
import app.model.sync.ClubTypeUpdater;
import app.sync2.ClubType;
import app.sync2.task.BaseSyncTask;
import app.upload.UploadRequest;
import user.profile.UserProfile;

import rx.Single;
import rx.SingleSubscriber;

/**
 * The sync step for body metrics: reads the values changed on the server since the SYVEVIO sync
 * point into the bodymetrics table (synced, keyed by their server id; "timestamp" in seconds),
 * then moves the sync point on.
 */
public class BodyMetricSyncTask extends BaseSyncTask {
    public ResultDataSource dataSource;
    public SQLiteDatabase database;
    public UserProfile userDetails;

    public Single<Number> sync() {
        return Single.create(new Sync());
    }

    public class Sync implements Single.OnSubscribe<Number> {
        @Override
        public void call(SingleSubscriber<? super Number> subscriber) {
            // Taken before the request, so a change made on the server while the request runs
            // falls after the new sync point and is fetched next time.
            Timestamp syncStarted = Timestamp.Companion.now();
            long syncFrom = ClubTypeUpdater.idOf(ClubType.SYVEVIO).id;
            dataSource.fetch(new UploadRequest() {
                @Override
                public String buildUrl() {
                    return "bodymetrics?sync_from=" + syncFrom;
                }
            }).subscribe(response -> {
                int stored = 0;
                try {
                    JSONArray metrics = new JSONObject(response.body).getJSONArray("result");
                    for (int i = 0; i < metrics.length(); i++) {
                        JSONObject metric = metrics.getJSONObject(i);
                        String metricId = metric.getString("id");
                        ContentValues values = new ContentValues();
                        values.put("metricid", metricId);
                        values.put(BodyMetricsTable.userIdColumn, userDetails.getUserId());
                        values.put(BodyMetricsTable.typeColumn, metric.getString("type"));
                        values.put(BodyMetricsTable.valueColumn, metric.getDouble("value"));
                        values.put(BodyMetricsTable.unitColumn, metric.optString("unit", null));
                        // The server sends seconds and the table keeps millis, e.g. 1,700,000,000
                        // becomes 1,700,000,000,000.
                        values.put(BodyMetricsTable.timestampColumn, metric.getLong("timestamp") * 1000L);
                        // modified is the local write time, not a server value.
                        values.put(BodyMetricsTable.modifiedColumn, System.currentTimeMillis());
                        values.put(BodyMetricsTable.manualColumn, metric.optBoolean("manual") ? 1 : 0);
                        values.put(BodyMetricsTable.deletedColumn, 0);
                        // A server copy overwrites the row and clears its local change mark.
                        values.put(BodyMetricsTable.dirtyColumn, 0);
                        // update returns the number of rows changed; 0 means the metric is new
                        // here, so it is inserted instead.
                        if (database.update(BodyMetricsTable.tableName, values, "metricid = ?", new String[]{metricId}) == 0) {
                            database.insert(BodyMetricsTable.tableName, null, values);
                        }
                        stored++;
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                    return;
                }
                ClubTypeUpdater.update(ClubType.SYVEVIO, syncStarted);
                subscriber.onSuccess(stored);
            }, subscriber::onError);
        }
    }
}
