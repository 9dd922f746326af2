/*
 * Writes a batch of group JSON objects into the groups table inside one transaction, mapping each
 * field by the GroupsStore column name. The work runs when the returned Single is subscribed. It
 * emits how many inserts returned a row id.
 */
package app.repository.groups.operation;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

import java.util.List;

import app.repository.groups.GroupsStore;
import app.di.AppComponent;
import app.ui.viewutils.ViewUtils;
import rx.Single;
import rx.SingleSubscriber;
import z2.j;

/**
 * Stores the given groups (API JSON objects), replacing a stored group with the same id; emits
 * the number stored.
 */
public class GroupsUpsert {
    public final List<JSONObject> groups;

    public GroupsUpsert(List<JSONObject> groups) {
        this.groups = groups;
    }

    public j<Integer> execute() {
        return new j<>(new Single.OnSubscribe<Integer>() {
            @Override
            public void call(SingleSubscriber<? super Integer> subscriber) {
                SQLiteDatabase db = ((AppComponent) ViewUtils.getAppComponent()).database();
                int stored = 0;
                db.beginTransaction();
                try {
                    for (JSONObject group : groups) {
                        ContentValues values = new ContentValues();
                        // Takes group_id, else id, else 0. For example, {"id": 42} is stored as
                        // 42, while groups with neither key all land on 0 and replace each other.
                        values.put(GroupsStore.GROUP_ID, group.optLong(GroupsStore.GROUP_ID, group.optLong("id")));
                        // Missing text fields become empty strings, and missing counts become 0.
                        values.put(GroupsStore.NAME, group.optString(GroupsStore.NAME));
                        values.put(GroupsStore.DESCRIPTION, group.optString(GroupsStore.DESCRIPTION));
                        values.put(GroupsStore.IMAGE, group.optString(GroupsStore.IMAGE));
                        values.put(GroupsStore.MEMBER_COUNT, group.optInt(GroupsStore.MEMBER_COUNT));
                        // The user's own groups, so joined; an open invitation as the API marks it.
                        values.put(GroupsStore.JOINED, 1);
                        values.put(GroupsStore.PENDING_INVITATION, group.optBoolean(GroupsStore.PENDING_INVITATION) ? 1 : 0);
                        // A replace removes the old row and inserts a new one, so the local _id
                        // changes. A result of -1 means the insert failed, and it is not counted.
                        if (db.insertWithOnConflict(GroupsStore.TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1) {
                            stored++;
                        }
                    }
                    db.setTransactionSuccessful();
                } finally {
                    // Without setTransactionSuccessful, as when the loop throws, endTransaction
                    // rolls back every row and onSuccess is never reached.
                    db.endTransaction();
                }
                // An empty list emits 0.
                subscriber.onSuccess(stored);
            }
        });
    }
}
