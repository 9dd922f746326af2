package app.repository.groups;

import android.database.sqlite.SQLiteDatabase;

import app.database.Migration;

/**
 * The joined groups table: one row per group the user joined, keyed by the group's id.
 */
public class GroupsStore implements Migration {
    public static final String TABLE = "joined_group";
    public static final String GROUP_ID = "group_id";
    public static final String NAME = "name";
    public static final String DESCRIPTION = "description";
    public static final String IMAGE = "image";
    public static final String MEMBER_COUNT = "member_count";

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + GROUP_ID + " INTEGER UNIQUE NOT NULL, " + NAME + " TEXT, " + DESCRIPTION + " TEXT, "
                + IMAGE + " TEXT, " + MEMBER_COUNT + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int version) {
    }
}
