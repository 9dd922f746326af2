/*
 * Replaces the local member permissions with the server's list. sync() wraps Sync in a Single,
 * which fetches member_permission, parses the "result" array and writes one row per item. The step
 * succeeds with the number of rows it tried to insert, or fails with the parse or field error.
 */
package app.fitness.common.core.model.sync.task.permission;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

import app.barcode.result.ResultDataSource;
import app.sync2.task.BaseSyncTask;
import app.upload.UploadRequest;

import rx.Single;
import rx.SingleSubscriber;

/**
 * The sync step for member permissions: reads them from the server into the member_permission
 * table, in place of the rows stored before.
 */
public class MemberPermissionsSyncTask extends BaseSyncTask {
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
                    return "member_permission";
                }
            }).subscribe(response -> {
                int stored = 0;
                try {
                    JSONArray permissions = new JSONObject(response.body).getJSONArray("result");
                    // The delete waits until the body has parsed and "result" was found, so a
                    // malformed response keeps the old rows; an item missing member_id, club_id or
                    // technical_name stops the loop and keeps the rows inserted so far.
                    database.delete("member_permission", null, null);
                    for (int i = 0; i < permissions.length(); i++) {
                        JSONObject permission = permissions.getJSONObject(i);
                        ContentValues row = new ContentValues();
                        row.put("member_id", permission.getLong("member_id"));
                        row.put("club_id", permission.getLong("club_id"));
                        row.put("technical_name", permission.getString("technical_name"));
                        database.insert("member_permission", null, row);
                        stored++;
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                    return;
                }
                // An empty array still clears the table and reports 0.
                subscriber.onSuccess(stored);
            }, subscriber::onError);
        }
    }
}
