package app.plan.definition;

import android.database.Cursor;

import rx.functions.Func1;

public final class CountMapper<T, R> implements Func1<T, R> {

    public final PlanDefinitionQueries queries;

    public CountMapper(PlanDefinitionQueries queries) {
        this.queries = queries;
    }

    @Override
    public Object call(Object t) {
        Cursor cursor = (Cursor) t;
        // Gives 0 when the cursor has no row; the cursor is closed once read.
        int count = cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndexOrThrow("count")) : 0;
        cursor.close();
        return count;
    }
}
