/*
 * Runs executeItem once per item, in list order, inside a single transaction, and adds up the row
 * counts. It works on the database that WriteOperation.get sets.
 */
package app.android.common.structure.data.database.operation;

import java.util.List;

/**
 * A write applied to each item of a list in one transaction; execute() gives the sum of the rows
 * written per item.
 */
public abstract class ListWriteOperation<T> extends WriteOperation {
    public final List<T> items;

    public ListWriteOperation(List<T> items) {
        this.items = items;
    }

    public abstract int executeItem(T item);

    @Override
    public int execute() {
        int rows = 0;
        database.beginTransaction();
        try {
            for (T item : items) {
                rows += executeItem(item);
            }
            // Reached only if every item succeeded; an exception skips this line, so
            // endTransaction rolls back all the items.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return rows;
    }

    /** The selection for one id column; use with getArgs. */
    public String getSelection(String column, long id) {
        // Pairs with getArgs: column "id" with id 5 gives "id = ?", bound to "5".
        return column + " = ?";
    }

    public String[] getArgs(long id) {
        return new String[]{String.valueOf(id)};
    }
}
