/*
 * Defers a database write until subscription. At that moment get looks up the app's database,
 * stores it in the database field and calls execute, which subclasses implement against that
 * field.
 */
package app.android.common.structure.data.database.operation;

import android.database.sqlite.SQLiteDatabase;

import app.di.ComponentProvider;
import platform.app.common.BaseApplication;

import rx.Single;
import rx.SingleSubscriber;

import z2.j;

/**
 * One write to the app's database; get() runs it when subscribed and emits the number of rows
 * written.
 */
public abstract class WriteOperation {
    public SQLiteDatabase database;

    public abstract int execute();

    public j<Integer> get() {
        return new j<>(new Single.OnSubscribe<Integer>() {
            @Override
            public void call(SingleSubscriber<? super Integer> subscriber) {
                int rows;
                try {
                    // The field is set just before execute, so execute relies on being reached
                    // through get. A RuntimeException from either the lookup or the write goes to
                    // onError instead of escaping.
                    database = ComponentProvider.getComponent(BaseApplication.instance).database();
                    rows = execute();
                } catch (RuntimeException e) {
                    subscriber.onError(e);
                    return;
                }
                subscriber.onSuccess(rows);
            }
        });
    }
}
