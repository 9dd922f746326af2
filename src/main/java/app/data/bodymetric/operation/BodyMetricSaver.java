/*
 * The work runs inside the OnSubscribe action given to j, not when save is called. Each definition
 * is mapped to one ContentValues row and inserted; the count of inserts that succeeded is passed
 * to onSuccess once, after the loop.
 */
package app.data.bodymetric.operation;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import app.di.ComponentProvider;
import i.a.d.d.b.h.bodymetric.BodyMetricDefSchema;
import platform.app.common.BaseApplication;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import z2.j;

/**
 * Saves body metric definitions into the bodymetricdef table, one row per type (a saved type
 * replaces the row it had); emits how many were saved.
 */
public class BodyMetricSaver {
    public final List<BodyMetricDefinition> definitions;

    public BodyMetricSaver(List<BodyMetricDefinition> definitions) {
        this.definitions = definitions;
    }

    public j<Integer> save() {
        return new j<>((rx.Single.OnSubscribe<Integer>) subscriber -> {
            // Fetched inside the action, so BaseApplication.instance must be set by the time it
            // runs.
            SQLiteDatabase database = ComponentProvider.getComponent(BaseApplication.instance).database();
            // Counts only inserts that did not return -1, so failed rows are left out of the
            // emitted number.
            int saved = 0;
            for (BodyMetricDefinition definition : definitions) {
                ContentValues values = new ContentValues();
                values.put(BodyMetricDefSchema.typeColumn, definition.key);
                values.put(BodyMetricDefSchema.nameColumn, definition.name);
                // Inverted: the column holds 1 when the definition is not editable.
                values.put(BodyMetricDefSchema.readOnlyColumn, definition.isEditable ? 0 : 1);
                values.put(BodyMetricDefSchema.proOnlyColumn, definition.proOnly ? 1 : 0);
                values.put(BodyMetricDefSchema.unitMetricColumn, definition.abbreviation);
                values.put(BodyMetricDefSchema.unitImperialColumn, definition.imperialAbbreviation);
                values.put(BodyMetricDefSchema.unitTypeColumn, definition.unitType.getValue());
                // Stored as the step of the last decimal place: decimalPlaces 1 gives 0.1, 2 gives
                // 0.01 and 0 gives 1.0.
                values.put(BodyMetricDefSchema.incrementColumn, Math.pow(10, -definition.decimalPlaces));
                values.put(BodyMetricDefSchema.ordColumn, definition.sortOrder);
                // CONFLICT_REPLACE deletes any row clashing on a unique or primary key before
                // inserting this one; the call returns the new row id, or -1 on error.
                if (database.insertWithOnConflict(BodyMetricDefSchema.bodyMetricTable, null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1) {
                    saved++;
                }
            }
            // An empty list emits 0.
            subscriber.onSuccess(saved);
        });
    }
}
