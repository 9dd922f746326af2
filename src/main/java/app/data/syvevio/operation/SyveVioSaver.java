package app.data.syvevio.operation;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import app.di.ComponentProvider;
import i.a.d.d.b.h.syvevio.SyveVioDefSchema;
import platform.app.common.BaseApplication;
import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition;
import z2.j;

/**
 * Saves body metric definitions into the bodymetricdef table, one row per type (a saved type
 * replaces the row it had); emits how many were saved.
 */
public class SyveVioSaver {
    public final List<SyveVioDefinition> definitions;

    public SyveVioSaver(List<SyveVioDefinition> definitions) {
        this.definitions = definitions;
    }

    public j<Integer> save() {
        return new j<>((rx.Single.OnSubscribe<Integer>) subscriber -> {
            SQLiteDatabase database = ComponentProvider.getComponent(BaseApplication.instance).database();
            int saved = 0;
            for (SyveVioDefinition definition : definitions) {
                ContentValues values = new ContentValues();
                values.put(SyveVioDefSchema.typeColumn, definition.key);
                values.put(SyveVioDefSchema.nameColumn, definition.name);
                values.put(SyveVioDefSchema.readOnlyColumn, definition.isEditable ? 0 : 1);
                values.put(SyveVioDefSchema.proOnlyColumn, definition.proOnly ? 1 : 0);
                values.put(SyveVioDefSchema.unitMetricColumn, definition.abbreviation);
                values.put(SyveVioDefSchema.unitImperialColumn, definition.imperialAbbreviation);
                values.put(SyveVioDefSchema.unitTypeColumn, definition.unitType.getValue());
                values.put(SyveVioDefSchema.incrementColumn, Math.pow(10, -definition.decimalPlaces));
                values.put(SyveVioDefSchema.ordColumn, definition.sortOrder);
                if (database.insertWithOnConflict(SyveVioDefSchema.syveVioTable, null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1) {
                    saved++;
                }
            }
            subscriber.onSuccess(saved);
        });
    }
}
