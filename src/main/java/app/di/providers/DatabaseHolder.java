/*
 * Wraps a SQLiteDatabase in a public mutable field set by the constructor.
 */
package app.di.providers;

import android.database.sqlite.SQLiteDatabase;

public class DatabaseHolder {
    public SQLiteDatabase database;

    public DatabaseHolder(SQLiteDatabase sQLiteDatabase) {
        this.database = sQLiteDatabase;
    }
}
