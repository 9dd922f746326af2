/*
 * Downloads the food plans changed since the FOOD_PLAN sync point and stores each as a clean row
 * of the food_plan table. The start time is taken before the request and saved as the new sync
 * point only after every plan is written. A failure ends the step with onError and keeps the old
 * point, while plans already written stay. The success value is the number of plans stored.
 */
package app.fitness.common.core.model.sync.task.foodplan;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

import app.barcode.result.ResultDataSource;
import app.db.foodplan.FoodPlanTable;
import app.measure.Timestamp;
import app.model.sync.ClubTypeUpdater;
import app.sync2.ClubType;
import app.sync2.task.BaseSyncTask;
import app.upload.UploadRequest;

import rx.Single;
import rx.SingleSubscriber;

/**
 * The sync step for food plans: reads the ones changed since the FOOD_PLAN sync point into the
 * food_plan table (one row per id), then moves the sync point on.
 */
public class FoodPlanSyncTask extends BaseSyncTask {
    /**
     * Columns copied as whole numbers from the fields of the same name: an absent field is stored
     * as 0 and a decimal is truncated, e.g. 72.5 becomes 72.
     */
    private static final String[] NUMBERS = {"pref_weight", "calories", "protein", "fats", "carbs", "daily_need",
            "start_date", "end_date", "workhours", "workdays", "sleeptime", "active_type", "work_type",
            "timestamp_created", "timestamp_edit"};
    public ResultDataSource dataSource;
    public SQLiteDatabase database;

    public Single<Number> sync() {
        return Single.create(new Sync());
    }

    public class Sync implements Single.OnSubscribe<Number> {
        @Override
        public void call(SingleSubscriber<? super Number> subscriber) {
            Timestamp syncStarted = Timestamp.Companion.now();
            long syncFrom = ClubTypeUpdater.idOf(ClubType.FOOD_PLAN).id;
            dataSource.fetch(new UploadRequest() {
                @Override
                public String buildUrl() {
                    return "foodplan?sync_from=" + syncFrom;
                }
            }).subscribe(response -> {
                int stored = 0;
                try {
                    JSONArray plans = new JSONObject(response.body).getJSONArray("result");
                    for (int i = 0; i < plans.length(); i++) {
                        JSONObject plan = plans.getJSONObject(i);
                        ContentValues row = new ContentValues();
                        row.put(FoodPlanTable.Companion.getCOLUMN_ID(), plan.getLong("id"));
                        row.put(FoodPlanTable.Companion.getCOLUMN_USER_ID(), plan.optLong("user_id"));
                        // optString gives "" when diet_id is absent.
                        row.put(FoodPlanTable.Companion.getCOLUMN_DIET_ID(), plan.optString("diet_id"));
                        for (String column : NUMBERS) {
                            row.put(column, plan.optLong(column));
                        }
                        // A server copy is written as clean, so it is not taken for a local
                        // change.
                        row.put(FoodPlanTable.Companion.getCOLUMN_DIRTY(), 0);
                        String[] id = {String.valueOf(plan.getLong("id"))};
                        // The plan's old row is deleted and the new one inserted, giving one row
                        // per id whether or not the plan was stored before.
                        database.delete(FoodPlanTable.Companion.getTABLE_NAME(), FoodPlanTable.Companion.getCOLUMN_ID() + " = ?", id);
                        database.insert(FoodPlanTable.Companion.getTABLE_NAME(), null, row);
                        stored++;
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                    return;
                }
                ClubTypeUpdater.update(ClubType.FOOD_PLAN, syncStarted);
                subscriber.onSuccess(stored);
            }, subscriber::onError);
        }
    }
}
