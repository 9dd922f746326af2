/*
 * Forwarding goes one way only: onCreate calls create and onUpgrade calls upgrade, while create
 * and upgrade do nothing by default. A table that overrides neither pair changes no schema, and
 * one that overrides onCreate bypasses its own create.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * One table's schema: creates it on a fresh database and applies the table-version steps on
 * upgrade. Tables override either onCreate/onUpgrade or create/upgrade; onCreate and onUpgrade
 * hand over to the other pair, so DatabaseHelper reaches every table through onCreate/onUpgrade.
 */
public interface Migration {

    default void onCreate(SQLiteDatabase database) {
        create(database);
    }

    default void onUpgrade(SQLiteDatabase database, int version) {
        upgrade(database, version);
    }

    default void create(SQLiteDatabase database) {
    }

    default void upgrade(SQLiteDatabase database, int version) {
    }
}
