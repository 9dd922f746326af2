/*
 * Creates the plan_definition table that the plan definition queries, builder and writer read and
 * write, and names its columns as constants. The defaults decide how a row inserted without a
 * value is treated: visible 1, not dirty or modified, difficulty 1 and created_by_user 0. Such a
 * row with no club_id therefore counts as platform content in filtered queries.
 */
package app.plan.definition;

import android.database.sqlite.SQLiteDatabase;

import app.database.Migration;

/**
 * The plan definition (workout) table.
 */
public final class PlanDefinitionTable implements Migration {

    public static final String TABLE = "plan_definition";
    /**
     * AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows.
     */
    public static final String LOCAL_ID = "_id";
    /**
     * UNIQUE in SQLite still allows many rows with a null plan_id, so several local-only plans can
     * coexist.
     */
    public static final String REMOTE_ID = "plan_id";
    public static final String CLUB_ID = "club_id";
    /**
     * The sort key of listings and the base of getNextOrder; it has no default, so it is null
     * unless written.
     */
    public static final String ORD = "ord";
    public static final String VISIBLE = "visible";
    public static final String DIRTY = "dirty";
    public static final String MODIFIED = "modified";
    public static final String NAME = "name";
    public static final String IMAGE_URL = "image_url";
    public static final String DURATION = "duration";
    public static final String AMOUNT_OF_DAYS = "amount_of_days";
    public static final String AMOUNT_OF_WEEKS = "amount_of_weeks";
    public static final String DIFFICULTY = "difficulty";
    public static final String GOAL = "goal";
    public static final String EQUIPMENT = "equipment";
    public static final String PRO = "pro";
    public static final String CREATED_BY_USER = "created_by_user";

    @Override
    public void create(SQLiteDatabase database) {
        // IF NOT EXISTS makes a second call do nothing, and it also leaves an existing table's
        // columns unchanged.
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " ("
                + LOCAL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + REMOTE_ID + " INTEGER UNIQUE, "
                + CLUB_ID + " INTEGER, "
                + ORD + " INTEGER, "
                + VISIBLE + " INTEGER NOT NULL DEFAULT 1, "
                + DIRTY + " INTEGER NOT NULL DEFAULT 0, "
                + MODIFIED + " INTEGER NOT NULL DEFAULT 0, "
                + NAME + " TEXT, "
                + IMAGE_URL + " TEXT, "
                + DURATION + " INTEGER NOT NULL DEFAULT 0, "
                + AMOUNT_OF_DAYS + " INTEGER NOT NULL DEFAULT 0, "
                + AMOUNT_OF_WEEKS + " INTEGER NOT NULL DEFAULT 0, "
                + DIFFICULTY + " INTEGER NOT NULL DEFAULT 1, "
                + GOAL + " TEXT, "
                + EQUIPMENT + " TEXT, "
                + PRO + " INTEGER NOT NULL DEFAULT 0, "
                + CREATED_BY_USER + " INTEGER NOT NULL DEFAULT 0)");
    }
}
