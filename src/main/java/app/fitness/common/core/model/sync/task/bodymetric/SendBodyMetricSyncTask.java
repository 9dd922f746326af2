/*
 * Uploads the body metric rows marked dirty and clears each mark once the server has answered.
 * call turns every dirty row into its own request Single while the cursor is open, then runs them
 * together with zip. If any send fails, the error goes to the subscriber, while rows already
 * answered stay cleared. The request depends on the row: DELETE for a removed row, POST to create
 * one without a server id, and PUT to update one that has an id.
 */
package app.fitness.common.core.model.sync.task.bodymetric;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.barcode.result.ResultDataSource;
import app.database.bodymetrics.BodyMetricsTable;
import app.sync2.task.BaseSyncTask;
import app.upload.UploadRequest;

import rx.Single;
import rx.SingleSubscriber;

/**
 * The sync step for changed body metrics: sends each dirty row of the bodymetrics table (a new one
 * is created and keeps the server's id, a known one is updated, a removed one is deleted; fields as
 * the body metric step reads them, "timestamp" in seconds), then marks it synced.
 */
public class SendBodyMetricSyncTask extends BaseSyncTask {
    public ResultDataSource dataSource;
    public SQLiteDatabase database;

    public class Sync implements Single.OnSubscribe<Number> {
        @Override
        public void call(SingleSubscriber<? super Number> subscriber) {
            // Zipping needs at least one Single, so an empty list becomes Single.just(0);
            // otherwise the success value is the count of sends, e.g. three dirty rows give 3.
            List<Single<Integer>> sends = new ArrayList<>();
            // The cursor is closed when this block ends, before any request runs, which is why
            // send copies every value it needs out of the current row first.
            try (Cursor rows = database.rawQuery("SELECT * FROM " + BodyMetricsTable.tableName + " WHERE "
                    + BodyMetricsTable.dirtyColumn + " = ?", new String[]{"1"})) {
                while (rows.moveToNext()) {
                    sends.add(send(rows));
                }
            } catch (JSONException e) {
                subscriber.onError(e);
                return;
            }
            (sends.isEmpty() ? Single.just(0) : Single.zip(sends, results -> results.length))
                    .subscribe(subscriber::onSuccess, subscriber::onError);
        }
    }

    private Single<Integer> send(Cursor row) throws JSONException {
        long localId = row.getLong(row.getColumnIndexOrThrow(BodyMetricsTable.idColumn));
        String metricId = row.getString(row.getColumnIndexOrThrow("metricid"));
        boolean deleted = row.getInt(row.getColumnIndexOrThrow(BodyMetricsTable.deletedColumn)) == 1;
        if (deleted && metricId == null) {
            // Removed before it was ever sent: the server has nothing to delete.
            return Single.fromCallable(() -> markSynced(localId, null));
        }
        // Millis are turned back into seconds by truncation, e.g. 1,700,000,000,999 becomes
        // 1,700,000,000.
        JSONObject body = new JSONObject()
                .put("type", row.getString(row.getColumnIndexOrThrow(BodyMetricsTable.typeColumn)))
                .put("value", row.getDouble(row.getColumnIndexOrThrow(BodyMetricsTable.valueColumn)))
                .put("unit", row.getString(row.getColumnIndexOrThrow(BodyMetricsTable.unitColumn)))
                .put("timestamp", row.getLong(row.getColumnIndexOrThrow(BodyMetricsTable.timestampColumn)) / 1000L)
                .put("manual", row.getInt(row.getColumnIndexOrThrow(BodyMetricsTable.manualColumn)) == 1);
        return dataSource.fetch(new UploadRequest() {
            @Override
            public String buildUrl() {
                return metricId == null ? "bodymetrics" : "bodymetrics/" + metricId;
            }

            @Override
            public JSONObject body() {
                // A DELETE carries no body.
                return deleted ? null : body;
            }

            @Override
            public String getMethod() {
                // For example, a removed row with id "42" gives DELETE bodymetrics/42, a kept row
                // without an id gives POST bodymetrics, and a kept row with id "42" gives PUT
                // bodymetrics/42.
                return deleted ? "DELETE" : metricId == null ? "POST" : "PUT";
            }
        }).map(response -> {
            String remoteId = null;
            // Only a create answers with a new id; keeping it in metricid makes the row's next
            // change a PUT.
            if (metricId == null) {
                try {
                    remoteId = new JSONObject(response.body).getJSONObject("result").getString("id");
                } catch (JSONException e) {
                    // An answer without an id still clears the change.
                }
            }
            return markSynced(localId, remoteId);
        });
    }

    /** Clears the row's change, keeping the server's id when a create gave one. */
    private int markSynced(long localId, String remoteId) {
        ContentValues values = new ContentValues();
        if (remoteId != null) {
            values.put("metricid", remoteId);
        }
        values.put(BodyMetricsTable.dirtyColumn, 0);
        // Returns the number of rows updated, which is the value of that send's Single; the step
        // itself reports the count of sends.
        return database.update(BodyMetricsTable.tableName, values, BodyMetricsTable.idColumn + " = ?",
                new String[]{String.valueOf(localId)});
    }
}
