/*
 * A base for writes over a list. Subclasses write one item, and execute wraps all items in one
 * transaction and adds up the counts, so items writing 1, 0 and 1 rows return 2.
 */
package app.android.base.common.data.db.operation;

import app.android.common.structure.data.database.operation.WriteOperation;

import java.util.List;

/**
 * A write applied to each item of a list in one transaction; the result is the sum of the rows
 * written per item.
 */
public abstract class ListWriteOperation extends WriteOperation {
    public final List items;

    public ListWriteOperation(List items) {
        this.items = items;
    }

    public abstract int execute(Object item);

    @Override
    public int execute() {
        int rows = 0;
        // If any item throws, setTransactionSuccessful is skipped, endTransaction rolls back every
        // item's writes, and the exception propagates.
        database.beginTransaction();
        try {
            for (Object item : items) {
                rows += execute(item);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return rows;
    }

    /** "column = ?", or "column IS NULL" for a missing id (then getWhereArgsById gives no args). */
    public String getWhereClauseById(String column, Long id) {
        // IS NULL is needed because "= NULL" matches no row in SQL.
        return id == null ? column + " IS NULL" : column + " = ?";
    }

    public String[] getWhereArgsById(Long id) {
        return id == null ? new String[0] : new String[]{String.valueOf(id)};
    }
}
