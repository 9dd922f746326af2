/*
 * getDefinition looks up one row by type and hands the cursor to fromCursor. fromCursor resolves
 * the unit type, picks the metric or imperial abbreviation from the user's profile, and derives
 * decimal places from the increment column. A row with an unsupported unit type is logged and read
 * as null.
 */
package i.a.d.d.b.h.bodymetric;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.core.common.ui.format.MetricFormat;
import app.plan.sync.Logger;
import user.profile.UserProfile;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;

/**
 * Reads body metric definitions from the bodymetricdef table. The unit shown is the metric or the
 * imperial one, as the user's unit system says.
 */
public class BodyMetricDefinitionDataMapper {
    public final SQLiteDatabase database;
    public final UserProfile userDetails;

    public BodyMetricDefinitionDataMapper(SQLiteDatabase database, UserProfile userDetails) {
        this.database = database;
        this.userDetails = userDetails;
    }

    /** The definition of the given type, or null when there is none. */
    public BodyMetricDefinition getDefinition(String type) {
        // The null projection selects every column. The type is passed as a bound argument, so
        // quotes in it need no escaping. The UNIQUE type column means at most one row comes back.
        Cursor cursor = database.query(BodyMetricDefSchema.bodyMetricTable, null, BodyMetricDefSchema.typeColumn + " = ?",
                new String[]{type}, null, null, null);
        try {
            return cursor.moveToFirst() ? fromCursor(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /** The definition in the cursor's current row; null when its unit type is not supported. */
    public BodyMetricDefinition fromCursor(Cursor cursor) {
        BodyMetricDefinition.UnitType unitType;
        try {
            // An unsupported stored int is logged and gives null, which getDefinition returns
            // exactly as it does for a missing row.
            unitType = BodyMetricDefinition.UnitType.getUnitTypeByInt(getInt(cursor, BodyMetricDefSchema.unitTypeColumn));
        } catch (BodyMetricDefinition.UnitType.UnsupportedUnitType e) {
            Logger.logException(e);
            return null;
        }
        // A weight metric follows the profile's kilogram setting; every other unit type follows
        // its general metric setting.
        boolean metric = unitType == BodyMetricDefinition.UnitType.WEIGHT ? userDetails.getUsesKilograms() : userDetails.isMetric();
        String abbreviation = getString(cursor, metric ? BodyMetricDefSchema.unitMetricColumn : BodyMetricDefSchema.unitImperialColumn);
        boolean readOnly = getInt(cursor, BodyMetricDefSchema.readOnlyColumn) != 0;
        return new BodyMetricDefinition(
                getString(cursor, BodyMetricDefSchema.typeColumn),
                getString(cursor, BodyMetricDefSchema.nameColumn),
                unitType,
                abbreviation,
                "",
                getInt(cursor, BodyMetricDefSchema.ordColumn),
                decimalPlaces(cursor.getFloat(cursor.getColumnIndexOrThrow(BodyMetricDefSchema.incrementColumn))),
                new MetricFormat(),
                !readOnly,
                !readOnly,
                getInt(cursor, BodyMetricDefSchema.proOnlyColumn) != 0);
    }

    /** As many decimals as the entry step has: 1 gives 0, 0.1 gives 1, 0.05 gives 2. */
    private static int decimalPlaces(float increment) {
        int places = 0;
        float step = increment;
        // The 1e-4 tolerance absorbs the float error that builds up from repeated multiplying. The
        // cap stops a step such as 0.3333 at 3 places, since it never becomes whole. A step of
        // 0.25 runs 2.5, then 25, and returns 2. A step of 0 or below returns 0 at once.
        while (step > 0 && places < 3 && Math.abs(step - Math.round(step)) > 1e-4f) {
            step *= 10;
            places++;
        }
        return places;
    }

    private static String getString(Cursor cursor, String column) {
        // getColumnIndexOrThrow throws IllegalArgumentException when the column is missing,
        // instead of returning -1.
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    private static int getInt(Cursor cursor, String column) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(column));
    }
}
