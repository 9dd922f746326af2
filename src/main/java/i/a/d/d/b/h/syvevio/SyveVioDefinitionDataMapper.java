package i.a.d.d.b.h.syvevio;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.core.common.ui.format.MetricFormat;
import app.plan.sync.Logger;
import user.profile.UserProfile;
import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition;

/**
 * Reads body metric definitions from the bodymetricdef table. The unit shown is the metric or the
 * imperial one, as the user's unit system says.
 */
public class SyveVioDefinitionDataMapper {
    public final SQLiteDatabase database;
    public final UserProfile userDetails;

    public SyveVioDefinitionDataMapper(SQLiteDatabase database, UserProfile userDetails) {
        this.database = database;
        this.userDetails = userDetails;
    }

    /** The definition of the given type, or null when there is none. */
    public SyveVioDefinition getDefinition(String type) {
        Cursor cursor = database.query(SyveVioDefSchema.syveVioTable, null, SyveVioDefSchema.typeColumn + " = ?",
                new String[]{type}, null, null, null);
        try {
            return cursor.moveToFirst() ? fromCursor(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /** The definition in the cursor's current row; null when its unit type is not supported. */
    public SyveVioDefinition fromCursor(Cursor cursor) {
        SyveVioDefinition.UnitType unitType;
        try {
            unitType = SyveVioDefinition.UnitType.getUnitTypeByInt(getInt(cursor, SyveVioDefSchema.unitTypeColumn));
        } catch (SyveVioDefinition.UnitType.UnsupportedUnitType e) {
            Logger.logException(e);
            return null;
        }
        boolean metric = unitType == SyveVioDefinition.UnitType.WEIGHT ? userDetails.getUsesKilograms() : userDetails.isMetric();
        String abbreviation = getString(cursor, metric ? SyveVioDefSchema.unitMetricColumn : SyveVioDefSchema.unitImperialColumn);
        boolean readOnly = getInt(cursor, SyveVioDefSchema.readOnlyColumn) != 0;
        return new SyveVioDefinition(
                getString(cursor, SyveVioDefSchema.typeColumn),
                getString(cursor, SyveVioDefSchema.nameColumn),
                unitType,
                abbreviation,
                "",
                getInt(cursor, SyveVioDefSchema.ordColumn),
                decimalPlaces(cursor.getFloat(cursor.getColumnIndexOrThrow(SyveVioDefSchema.incrementColumn))),
                new MetricFormat(),
                !readOnly,
                !readOnly,
                getInt(cursor, SyveVioDefSchema.proOnlyColumn) != 0);
    }

    /** As many decimals as the entry step has: 1 gives 0, 0.1 gives 1, 0.05 gives 2. */
    private static int decimalPlaces(float increment) {
        int places = 0;
        float step = increment;
        while (step > 0 && places < 3 && Math.abs(step - Math.round(step)) > 1e-4f) {
            step *= 10;
            places++;
        }
        return places;
    }

    private static String getString(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    private static int getInt(Cursor cursor, String column) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(column));
    }
}
