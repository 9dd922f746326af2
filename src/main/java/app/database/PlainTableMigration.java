/*
 * Creates a table holding only an autoincrement _id, and skips the creation when the table exists.
 * Upgrades change nothing, and both overrides bypass create and upgrade.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * A table that only the logout clean touches here: it empties it. It holds just its row id.
 */
public class PlainTableMigration implements Migration {
    public final String table;

    public PlainTableMigration(String table) {
        this.table = table;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS leaves an existing table of that name as it is, whatever its columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int version) {
    }
}
