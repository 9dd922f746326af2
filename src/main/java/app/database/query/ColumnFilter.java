/*
 * Builds a matching WHERE clause and argument array for a nullable id: null gives "col IS NULL"
 * with no arguments, otherwise "col = ?" with the id as text.
 */
package app.database.query;

public abstract class ColumnFilter {

    public String[] toArgs(Long id) {

        return (id == null) ? new String[]{} : new String[]{String.valueOf(id)};
    }

    public String getWhereClauseById(String column, Long id) {
        // Call this and getWhereArgsById with the same id so the ? count matches the argument
        // count.
        return toSelection(column, id);
    }

    public String[] getWhereArgsById(Long id) {
        return toArgs(id);
    }

    public String toSelection(String selection, Long id) {

        return (id == null) ? String.format("%s IS NULL", selection) : String.format("%s = ?", selection);
    }

}
