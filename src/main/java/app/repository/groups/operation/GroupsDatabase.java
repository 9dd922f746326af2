/*
 * Wraps a delete of the whole groups table in a Single that does nothing until it is subscribed.
 * GroupsUpsert must run after it, so that only the fetched groups remain.
 */
package app.repository.groups.operation;

import android.database.sqlite.SQLiteDatabase;

import app.repository.groups.GroupsStore;
import app.di.AppComponent;
import app.ui.viewutils.ViewUtils;
import rx.Single;
import rx.SingleSubscriber;
import z2.j;

/**
 * Empties the joined groups table before the fetched groups are stored, so a group the user left
 * is gone; emits the number of rows removed.
 */
public class GroupsDatabase {

    public j<Integer> execute() {
        return new j<>(new Single.OnSubscribe<Integer>() {
            @Override
            public void call(SingleSubscriber<? super Integer> subscriber) {
                SQLiteDatabase db = ((AppComponent) ViewUtils.getAppComponent()).database();
                // A null where clause deletes all rows, and delete returns the number removed.
                subscriber.onSuccess(db.delete(GroupsStore.TABLE, null, null));
            }
        });
    }
}
