/*
 * Applies one fixed set of column values to the heart rate session row matching each
 * HeartRateActivity's local id. Each execute call returns the count of rows it changed.
 */
package app.activity.store;

import android.content.ContentValues;

import activity.heartrate.db.HeartRateSessionTable;
import app.activity.heartrate.HeartRateActivity;
import app.android.base.common.data.db.operation.ListWriteOperation;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class UpdateByLocalId extends ListWriteOperation {

    /**
     * The same ContentValues object is stored as given and reused for every item, so every matched
     * row receives identical values.
     */
    public final ContentValues values;

    public UpdateByLocalId(@NotNull List<HeartRateActivity> list, ContentValues values) {
        super(list);
        this.values = values;
    }

    @Override
    public int execute(Object value) {
        Long localId = ((HeartRateActivity) value).localId;
        return database.update(HeartRateSessionTable.TABLE,
                values,
                getWhereClauseById(HeartRateSessionTable.LOCAL_ID, localId),
                getWhereArgsById(localId));
    }
}
