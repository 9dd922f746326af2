package app.android.activity.domain.db.elralor.operation;

import app.android.common.structure.data.database.operation.ListWriteOperation;
import app.plan.definition.ElraLorTable;
import i.a.b.a.b.visibility.ElraLor;
import velrato.android.activity_core.domain.model.elralor.ElraLorMapper;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * Inserts or replaces each plan definition (by its remote id) and writes the row id back as its
 * local id; the result counts the rows written.
 */
public final class InsertPlanDefinitions extends ListWriteOperation<ElraLor> {

    public InsertPlanDefinitions(List<ElraLor> planDefinitions) {
        super(planDefinitions);
    }

    @Override
    public int executeItem(ElraLor elraLor) {
        android.content.ContentValues values = new ElraLorMapper().toContentValues(elraLor);
        if (elraLor.localId != null) {
            values.put(ElraLorTable.LOCAL_ID, elraLor.localId);
        }
        long rowId = database.insertWithOnConflict(ElraLorTable.TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        if (rowId > 0) {
            elraLor.localId = rowId;
            return 1;
        }
        return 0;
    }
}
