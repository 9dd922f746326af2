/*
 * Creates the fitgroup table through the Migration onCreate hook; the column-name constants are
 * shared with GroupsUpsert.
 */
package app.repository.groups;

import android.database.sqlite.SQLiteDatabase;

import app.database.Migration;

/**
 * The groups table (fitgroup): one row per group the user joined or is invited to, keyed by the group's id.
 */
public class GroupsStore implements Migration {
    public static final String TABLE = "fitgroup";
    public static final String GROUP_ID = "group_id";
    public static final String NAME = "name";
    public static final String DESCRIPTION = "description";
    public static final String IMAGE = "avatar";
    public static final String MEMBER_COUNT = "nr_members";
    public static final String JOINED = "joined";
    public static final String PENDING_INVITATION = "pending_invitation";

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS leaves an existing table unchanged on a second run. _id is local, while
        // the UNIQUE group_id is what CONFLICT_REPLACE in GroupsUpsert matches on. The flags are
        // stored as INTEGER 0 or 1.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + GROUP_ID + " INTEGER UNIQUE NOT NULL, " + NAME + " TEXT, " + DESCRIPTION + " TEXT, "
                + IMAGE + " TEXT, " + MEMBER_COUNT + " INTEGER, " + JOINED + " INTEGER, " + PENDING_INVITATION + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int version) {
    }
}
