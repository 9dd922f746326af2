/*
 * Wraps SQLiteDatabase statement calls for migrations and provides TableBuilder, which records
 * column definitions in call order and sends a single create table statement only when create() or
 * one of its other names runs. Many methods just forward to another (execSql and executeSql,
 * escape and sanitize, and the createTable, begin, column and group families), so the behaviour
 * lives in a few bodies. Constraint is a narrower front for ColumnConstraint, used by column().
 */
package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Statement helpers for the table migrations, and the builder that turns a table's column list
 * into its create table statement.
 */
public class DbHelper {

    /**
     * The enum name goes into the statement as written, e.g. TEXT.
     */
    public enum ColumnType {
        INTEGER, TEXT, REAL, BLOB
    }

    public enum ColumnConstraint {
        NOTNULL("NOT NULL"),
        UNIQUE("UNIQUE"),
        PRIMARY_KEY("PRIMARY KEY");

        /**
         * The text added after the column type for this constraint.
         */
        public final String sql;

        ColumnConstraint(String sql) {
            this.sql = sql;
        }
    }

    /**
     * The constraints the column()/constrainedColumn() calls take; each one stands for the
     * ColumnConstraint of the same name.
     */
    public enum Constraint {
        /**
         * There is no PRIMARY_KEY here, so column() and constrainedColumn() cannot declare a key;
         * that comes from begin() or from openPrimaryKey() and closePrimaryKey().
         */
        NOTNULL(ColumnConstraint.NOTNULL),
        UNIQUE(ColumnConstraint.UNIQUE);

        public final ColumnConstraint columnConstraint;

        Constraint(ColumnConstraint columnConstraint) {
            this.columnConstraint = columnConstraint;
        }
    }

    public static void execSql(SQLiteDatabase database, String sql) {
        // Runs one statement that returns no rows; an invalid statement throws the platform's
        // SQLException.
        database.execSQL(sql);
    }

    public static void executeSql(SQLiteDatabase database, String sql) {
        execSql(database, sql);
    }

    /**
     * Doubles every single quote, so the text can sit inside a quoted SQL literal, for example
     * LIKE '%...%'.
     */
    public static String escape(String text) {
        // For example O'Brien becomes O''Brien. Other characters, including the LIKE wildcards %
        // and _, pass through unchanged, and a null text throws NullPointerException.
        return text.replace("'", "''");
    }

    public static String sanitize(String text) {
        return escape(text);
    }

    /**
     * Throws an SQLiteException when the table has no column of that name.
     */
    public static void ensureColumn(SQLiteDatabase database, String table, String column) {
        // Limit "0" reads no rows but still gives the column names; getColumnIndex returns -1 for
        // a name that is absent.
        Cursor cursor = database.query(table, null, null, null, null, null, null, "0");
        try {
            if (cursor.getColumnIndex(column) < 0) {
                throw new SQLiteException("table " + table + " has no column " + column);
            }
        } finally {
            // The cursor is closed on the throwing path too.
            cursor.close();
        }
    }

    /**
     * One index over the given columns, named table_column1_column2_idx.
     */
    public static void addIndex(SQLiteDatabase database, String table, String... columns) {
        // For example table t with columns a and b gives create index t_a_b_idx on t (a, b);. The
        // name is fixed, so running it a second time fails because the index already exists.
        execSql(database, "create index " + table + "_" + TextUtils.join("_", columns) + "_idx on "
                + table + " (" + TextUtils.join(", ", columns) + ");");
    }

    public static TableBuilder createTable(SQLiteDatabase database, String name) {
        return new TableBuilder(database, name);
    }

    public static TableBuilder table(SQLiteDatabase database, String name) {
        return createTable(database, name);
    }

    public static TableBuilder tableBuilder(SQLiteDatabase database, String name) {
        return createTable(database, name);
    }

    /**
     * Collects the columns in call order; nothing reaches the database until create(), build(),
     * commit() or end() runs the statement.
     * <p>
     * begin() and its other names start the table with an "_id integer primary key autoincrement"
     * column. Columns added between openPrimaryKey() and the last closePrimaryKey() form the table's
     * primary key instead. The group calls (next(), endRow(), endColumnGroup() ...) only start a
     * new line in the statement; they add no constraint.
     */
    public static class TableBuilder {

        public static final String ID_COLUMN = "_id";

        /**
         * Constraints registered by column name; they are added to that column when it is added.
         */
        public final Map<String, ColumnConstraint[]> columnConstraints = new HashMap<>();

        private final SQLiteDatabase database;
        private final String name;
        private final List<String> columnNames = new ArrayList<>();
        private final List<String> definitions = new ArrayList<>();
        /**
         * Positions in definitions where toSql writes a comma and a newline instead of a comma and
         * a space.
         */
        private final Set<Integer> groupStarts = new HashSet<>();
        /**
         * -1 means openPrimaryKey() was never called, so closePrimaryKey() does nothing.
         */
        private int primaryKeyStart = -1;
        /**
         * Empty means the statement gets no table-level primary key clause.
         */
        private List<String> primaryKey = Collections.emptyList();

        public TableBuilder(SQLiteDatabase database, String name) {
            this.database = database;
            this.name = name;
        }

        public TableBuilder begin() {
            // _id becomes the first column only when begin() runs before any column is added.
            columnNames.add(ID_COLUMN);
            definitions.add(ID_COLUMN + " integer primary key autoincrement");
            return this;
        }

        public TableBuilder beginColumns() {
            return begin();
        }

        public TableBuilder beginTable() {
            return begin();
        }

        public TableBuilder startTable() {
            return begin();
        }

        public TableBuilder openPrimaryKey() {
            // Marks the position the next column will take; calling it again moves the start.
            primaryKeyStart = columnNames.size();
            return this;
        }

        public TableBuilder closePrimaryKey() {
            if (primaryKeyStart >= 0) {
                // Copies the names from the start up to now, e.g. open after _id, add a and b,
                // close: key (a, b). A later close recomputes from the same start.
                primaryKey = new ArrayList<>(columnNames.subList(primaryKeyStart, columnNames.size()));
            }
            return this;
        }

        public TableBuilder addColumn(String column, ColumnType type, ColumnConstraint... constraints) {
            // Builds name, type, the passed constraints, then those registered for the name, e.g.
            // addColumn("n", TEXT, NOTNULL) with UNIQUE registered gives n TEXT NOT NULL UNIQUE. A
            // constraint both passed and registered appears twice.
            StringBuilder definition = new StringBuilder(column).append(' ').append(type.name());
            for (ColumnConstraint constraint : constraints) {
                definition.append(' ').append(constraint.sql);
            }
            // Only a registration made before this call has an effect; registering later changes
            // nothing already added.
            ColumnConstraint[] registered = columnConstraints.get(column);
            if (registered != null) {
                for (ColumnConstraint constraint : registered) {
                    definition.append(' ').append(constraint.sql);
                }
            }
            columnNames.add(column);
            definitions.add(definition.toString());
            return this;
        }

        public TableBuilder addNullableColumn(String column, ColumnType type) {
            // No constraints are passed, so the column allows NULL unless one is registered for
            // its name.
            return addColumn(column, type);
        }

        public TableBuilder addColumnConstrained(String column, ColumnType type, ColumnConstraint... constraints) {
            return addColumn(column, type, constraints);
        }

        public TableBuilder addColumnWithConstraints(String column, ColumnType type, ColumnConstraint... constraints) {
            return addColumn(column, type, constraints);
        }

        public TableBuilder column(String column, ColumnType type, Constraint... constraints) {
            // Maps each Constraint to its ColumnConstraint in order, keeping duplicates.
            ColumnConstraint[] columnConstraints = new ColumnConstraint[constraints.length];
            for (int i = 0; i < constraints.length; i++) {
                columnConstraints[i] = constraints[i].columnConstraint;
            }
            return addColumn(column, type, columnConstraints);
        }

        public TableBuilder constrainedColumn(String column, ColumnType type, Constraint... constraints) {
            return column(column, type, constraints);
        }

        public TableBuilder optionalColumn(String column, ColumnType type) {
            return addColumn(column, type);
        }

        public TableBuilder next() {
            // Marks the position of the next definition. A mark at 0, or at the end with no column
            // after it, changes nothing, and repeated calls at one position count once.
            groupStarts.add(definitions.size());
            return this;
        }

        public TableBuilder nextGroup() {
            return next();
        }

        public TableBuilder newGroup() {
            return next();
        }

        public TableBuilder endRow() {
            return next();
        }

        public TableBuilder endColumnGroup() {
            return next();
        }

        public TableBuilder closeColumnGroup() {
            return next();
        }

        public String toSql() {
            // For example begin(), addColumn("a", INTEGER), next(), addColumn("b", TEXT) gives
            // create table t (_id integer primary key autoincrement, a INTEGER, then a newline, b
            // TEXT);.
            StringBuilder sql = new StringBuilder("create table ").append(name).append(" (");
            for (int i = 0; i < definitions.size(); i++) {
                if (i > 0) {
                    sql.append(groupStarts.contains(i) ? ",\n" : ", ");
                }
                sql.append(definitions.get(i));
            }
            // Using begin() together with a key block gives the table two primary keys, and SQLite
            // refuses the statement.
            if (!primaryKey.isEmpty()) {
                sql.append(",\nprimary key (").append(TextUtils.join(", ", primaryKey)).append(')');
            }
            return sql.append(");").toString();
        }

        public void create() {
            // Each call runs the statement again, so a second create() on the same table fails
            // because the table exists.
            execSql(database, toSql());
        }

        public void build() {
            create();
        }

        public void commit() {
            create();
        }

        public void end() {
            create();
        }
    }
}
