/*
 * Builds SQL text by pushing string pieces onto a stack in call order and joining them in build,
 * so the order of calls is the order of the text. None of these methods adds FROM, WHERE or column
 * names: whereEquals(5) alone yields " = 5", so callers must chain pieces in valid SQL order.
 */
package app.database.query;

import app.util.helpers.CommonHelpers;

import java.util.List;
import java.util.Stack;

public class QueryBuilder {

    public class SqlQuery {

        public String sql;

        public SqlQuery(String sql) {

            this.sql = sql;
        }
    }

    /**
     * A Stack so that appendValues can pop its last separator; build still reads it bottom to top,
     * in insertion order.
     */
    public Stack<String> parts = new Stack<>();

    public final QueryBuilder addComparison(String lhs, String rhs) {

        // Example: addComparison("=", "5") appends " = 5".
        parts.add(" ");
        parts.add(lhs);
        parts.add(" ");
        parts.add(rhs);

        return this;
    }

    public final QueryBuilder addList(String operator, String... values) {

        parts.add(" ");
        parts.add(operator);
        parts.add(" ");
        appendValues(values);

        return this;
    }

    // Adds the values separated by commas; the trailing separator is removed again.
    public final void appendValues(String[] values) {

        for (String entry : values) {
            parts.add(entry);
            parts.add(", ");
        }
        parts.pop();
    }

    public SqlQuery build() {

        StringBuilder builder = new StringBuilder();

        for (String part : parts) {
            builder.append(part);
        }

        return new SqlQuery(builder.toString());
    }

    public QueryBuilder whereEquals(Object value) {

        // quotes inside the value are doubled so the literal stays intact
        String valueString = CommonHelpers.newBuilderString("'").append(value.toString().replace("'", "''")).append("'").toString();

        // Numbers are written unquoted, e.g. 7 stays 7; the quoted form built above is then
        // discarded.
        valueString = (value instanceof Number) ? value.toString() : valueString;

        return addComparison("=", valueString);
    }

    public QueryBuilder whereGreaterThan(Number value) {

        return addComparison(">", String.valueOf(value));
    }

    public QueryBuilder whereGreaterOrEqual(Number value) {

        return addComparison(">=", value.toString());
    }

    public QueryBuilder whereIn(List<Long> ids) {

        // The character class strips brackets, dots, whitespace and plus signs, so [1, 2, 3]
        // becomes "1,2,3" and then "(1,2,3)"; an empty list gives "()".
        String cleanIds = ids.toString().replaceAll("[\\[.\\].\\s+]", "");

        String inValues = CommonHelpers.newBuilderString("(").append(cleanIds).append(")").toString();

        return addComparison("IN", inValues);
    }

    public QueryBuilder whereNotNull() {

        parts.add(" ");
        parts.add("IS NOT NULL");

        return this;
    }

    public QueryBuilder whereNull() {

        parts.add(" ");
        parts.add("IS NULL");

        return this;
    }

    public QueryBuilder whereLessOrEqual(Number value) {

        return addComparison("<=", String.valueOf(value));
    }

    public QueryBuilder limit(int nrOfRows) {

        return addComparison("LIMIT", String.valueOf(nrOfRows));
    }

    /**
     * The select methods add "SELECT" with no leading space, so they belong at the start of the
     * query.
     */
    public QueryBuilder select(String... columns) {

        parts.add("SELECT");
        parts.add(" ");
        appendValues(columns);

        return this;
    }

    public QueryBuilder selectAll() {

        parts.add("SELECT");
        parts.add(" ");
        parts.add("*");

        return this;
    }

    public QueryBuilder selectCountDistinct(String countedDistinct) {

        parts.add("SELECT");
        parts.add(" ");
        // The column text is inserted as given, and the result column is named count.
        parts.add("count(distinct " + countedDistinct + ") as count");

        return this;
    }

    public QueryBuilder selectMax(String fieldToSelectMaxOn) {

        parts.add("SELECT");
        parts.add(" ");
        parts.add("max(" + fieldToSelectMaxOn + ")");

        return this;
    }
}
