/*
 * Replaces the stored heart-rate session of one activity: a delete by local id runs first, and the
 * insert operation is created in the callback that receives the delete's result. The deleted count
 * itself is not used.
 */
package activity.heartrate.db;

import app.activity.heartrate.HeartRateActivity;
import app.activity.store.DeleteByLocalId;
import app.activity.store.InsertHeartRateSession;

import java.util.Collections;
import java.util.List;

import z2.Observable;

/**
 * Keeps a heart-rate session in the database: the activity's stored session (by local id) is
 * replaced by the given one; emits the number of rows written.
 */
public class ApiSessionSource {

    public Observable<Integer> saveSession(HeartRateActivity session) {
        // The delete and the insert both take this same one-element list.
        List<HeartRateActivity> sessions = Collections.singletonList(session);
        return Observable.fromSingle(new DeleteByLocalId(sessions).get()
                .b(deleted -> new InsertHeartRateSession(sessions).get()));
    }
}
