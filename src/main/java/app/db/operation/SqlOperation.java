package app.db.operation;

import app.android.common.structure.data.database.operation.WriteOperation;

/**
 * A single SQL write on the app's database.
 */
public abstract class SqlOperation extends WriteOperation {
}
