/*
 * Reads the ACTINST_ID column of each remaining cursor row into a list of integers and then closes
 * the cursor. It is meant for use as an RxJava map function.
 */
package app.plan.definition;

import android.database.Cursor;

import activity.db.ActinstTable;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

/**
 * Extracts integer ids from a cursor.
 */
public final class IntegerIdsMapper<T, R> implements Func1<T, R> {

    /**
     * call keeps no state, so this single shared instance serves every caller.
     */
    public static final IntegerIdsMapper INSTANCE = new IntegerIdsMapper();

    @Override
    public Object call(Object t) {
        Cursor cursor = (Cursor) t;
        List<Integer> planDefinitionsIds = new ArrayList<>();
        // An empty cursor yields an empty list.
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndexOrThrow(ActinstTable.ACTINST_ID));
            planDefinitionsIds.add(id);
        }
        cursor.close();
        return planDefinitionsIds;
    }
}
