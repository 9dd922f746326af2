/*
 * Syncs activity rows in the actinst table with the server in steps that sync() chains in order.
 * First, sendDirtyActivities pushes the rows flagged dirty and not deleted, and markSynced writes
 * each returned remote id back and clears the flag. Then storeActivities matches the downloaded
 * list against rows that already have a remote id, updating those and inserting the rest. The bus,
 * repository, store and query fields must be set before sync() runs.
 */
package app.sync.activity;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import activity.db.ActinstTable;
import activity.db.ActivityQueries;
import activity.db.ActivityStore;
import activity.planning.sync.Activity;
import app.activity.GoogleFitActivityInteractor;
import app.activity.payload.ActivityJsonBody;
import app.activity.uri.ActivityDetailUri;
import app.activity.uri.ActivityJsonUri;
import app.barcode.result.model.TimestampedResponse;
import app.database.query.QueryBuilder;
import app.measure.Timestamp;
import app.model.sync.ClubTypeUpdater;
import app.sync2.ClubType;
import app.sync2.SyncBus;
import app.sync2.task.BaseSyncTask;
import i.a.b.a.c.activities.ActivityListRepository;
import org.json.JSONException;
import org.json.JSONObject;
import rx.Single;

public final class ActivitySyncTask extends BaseSyncTask {

  public GoogleFitActivityInteractor syncConfig;
  public SyncBus sycBus;
  public ActivityListRepository activityListRepository;
  public ActivityStore activityStore;
  public ActivityQueries activityQueries;

  /**
   * Sends the activities changed on this device, fetches those changed on the server since the
   * last sync into the table, then reports the activity type as finished.
   */
  public Single<Number> sync() {
    // Taken before any request is sent, so the time handed to ClubTypeUpdater is the start of this
    // sync, not its end.
    final Timestamp syncStarted = Timestamp.Companion.now();
    // Sending comes before the download, whose activities storeActivities then writes into the
    // same rows.
    return sendDirtyActivities()
        .flatMap(sent -> activityListRepository.getActivities())
        .flatMap(this::storeActivities)
        .doOnSuccess(stored -> ClubTypeUpdater.update(ClubType.ACTIVITY, syncStarted))
        .map(new ActivitySyncCall<Object, Number>(this));
  }

  /** Creates or updates each changed, not deleted row on the server, then stores its remote id and marks it synced. */
  private Single<Integer> sendDirtyActivities() {
    QueryBuilder.SqlQuery dirtyRows = new QueryBuilder()
        .addList("SELECT", "*")
        .addList("FROM", ActinstTable.tableName)
        .addComparison("WHERE", ActinstTable.dirtyColumn).whereEquals(1)
        .addComparison("AND", ActinstTable.deletedColumn).whereEquals(0)
        .build();
    return activityQueries.select(dirtyRows).flatMap(activities -> {
      List<Single<Integer>> sends = new ArrayList<>();
      for (Activity activity : activities) {
        ActivityJsonBody body = activityListRepository.mapActivity(activity);
        // A row without a remote id is sent through ActivityJsonUri with its body only; one with a
        // remote id goes to ActivityDetailUri for that id.
        Single<TimestampedResponse> response = activity.remoteId == null
            ? activityListRepository.dataSource.fetch(new ActivityJsonUri(body))
            : activityListRepository.dataSource.fetch(new ActivityDetailUri(body, activity.remoteId));
        sends.add(response.flatMap(sent -> markSynced(activity, sent)));
      }
      // Gives the count of sent rows, so three dirty rows give 3; with none, zip is skipped and 0
      // is returned directly.
      return sends.isEmpty() ? Single.just(0) : Single.zip(sends, results -> results.length);
    });
  }

  /**
   * Takes the remote id from the response's result.act_inst_id and writes it to the row together
   * with a cleared dirty flag, through activityStore.
   */
  private Single<Integer> markSynced(Activity activity, TimestampedResponse response) {
    ContentValues values = new ContentValues();
    try {
      values.put(ActinstTable.actinstIdColumn, new JSONObject(response.body).getJSONObject("result").getLong("act_inst_id"));
    } catch (JSONException e) {
      // An answer without an id still clears the change; a known remote id stays as it is.
    }
    values.put(ActinstTable.dirtyColumn, 0);
    return activityStore.updateActivityValues(activity, values);
  }

  /** Updates the rows the server's activities already have, by remote id, and inserts the others. */
  private Single<Integer> storeActivities(List<Activity> downloaded) {
    QueryBuilder.SqlQuery knownRows = new QueryBuilder()
        .addList("SELECT", "*")
        .addList("FROM", ActinstTable.tableName)
        .addComparison("WHERE", ActinstTable.actinstIdColumn).whereNotNull()
        .build();
    return activityQueries.select(knownRows).flatMap(known -> {
      // Maps remote id to local id for the known rows; if two rows share a remote id, the later
      // one in the result wins.
      Map<Long, Long> localIds = new HashMap<>();
      for (Activity activity : known) {
        localIds.put(activity.remoteId, activity.localId);
      }
      List<Activity> inserts = new ArrayList<>();
      List<Single<Integer>> writes = new ArrayList<>();
      for (Activity activity : downloaded) {
        Long localId = localIds.get(activity.remoteId);
        if (localId == null) {
          inserts.add(activity);
        } else {
          // Gives the downloaded activity the local id of the matching row before it is passed to
          // updateActivity.
          activity.localId = localId;
          writes.add(activityStore.updateActivity(activity));
        }
      }
      // New activities go to a single insertActivities call rather than one write each.
      if (!inserts.isEmpty()) {
        writes.add(activityStore.insertActivities(inserts));
      }
      // Reports the number downloaded, not the write results: five downloaded with two known give
      // two updates plus one insert of three, and the result 5.
      return writes.isEmpty() ? Single.just(0) : Single.zip(writes, results -> downloaded.size());
    });
  }
}
