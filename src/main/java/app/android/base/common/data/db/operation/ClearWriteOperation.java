package app.android.base.common.data.db.operation;

import app.android.common.structure.data.database.operation.WriteOperation;

/**
 * A write that empties a table.
 */
public abstract class ClearWriteOperation extends WriteOperation {
}
