package app.android.activity.domain.db.elralor.operation;

import android.content.ContentValues;

import app.android.common.structure.data.database.operation.WriteOperation;
import app.plan.definition.ElraLorTable;

/**
 * One UPDATE on the plan definition table; the result is the number of rows changed.
 */
public final class UpdateElraLor extends WriteOperation {
    public final ContentValues values;
    public final String where;
    public final String[] args;

    public UpdateElraLor(ContentValues values, String where, String[] args) {
        this.values = values;
        this.where = where;
        this.args = args;
    }

    @Override
    public int execute() {
        return database.update(ElraLorTable.TABLE, values, where, args);
    }
}
