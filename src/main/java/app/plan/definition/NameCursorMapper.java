/*
 * Gathers the distinct equipment names and equipment keys found across all cursor rows, splitting
 * each column's comma-separated text. It returns them as two sorted lists in a
 * PlanDefinitionNames.Names and closes the cursor once every row has been read.
 */
package app.plan.definition;

import android.database.Cursor;

import app.db.activitydef.ActivityDefTable;
import app.android.shared.support.lib.util.collection.CollectionUtils;

import java.util.TreeSet;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

import rx.functions.Func1;

/**
 * Cursor mapper to the equipment names and keys.
 * @see rx.Single#map(Func1)
 */
public final class NameCursorMapper<T, R> implements Func1<T, R> {

    @NotNull
    public final PlanDefinitionNames source;

    public NameCursorMapper(PlanDefinitionNames source) {
        this.source = source;
    }

    @Override
    public Object call(Object t) {
        Cursor cursor = (Cursor) t;
        // TreeSets drop duplicates and keep natural order, so rows "b, a" and "a" give names [a,
        // b].
        TreeSet<String> equipmentNames = CollectionUtils.newTreeSet(new String[0]);
        TreeSet<String> equipmentKeys = CollectionUtils.newTreeSet(new String[0]);
        while (cursor.moveToNext()) {
            // This column contains comma seperated values.

            String names = cursor.getString(cursor.getColumnIndexOrThrow(ActivityDefTable.EQUIPMENT));
            String ids = cursor.getString(cursor.getColumnIndexOrThrow(ActivityDefTable.EQUIPMENT_KEYS));

            // A null column in a row is skipped rather than added.
            if (names != null) {
                // Names split only on comma plus space, so "rope,mat" has no ", " and is kept as
                // one name.
                if (StringsKt.contains(names, ", ", false)) {
                    equipmentNames.addAll(StringsKt.split(names, new String[]{", "}, false, 0));
                } else {
                    equipmentNames.add(names);
                }
            }

            if (ids != null) {
                // Keys split on a bare comma without trimming, so "1, 2" gives "1" and " 2" with
                // its leading space.
                if (StringsKt.contains(ids, ",", false)) {
                    equipmentKeys.addAll(StringsKt.split(ids, new String[]{","}, false, 0));
                } else {
                    equipmentKeys.add(ids);
                }
            }
        }
        cursor.close();
        // toList copies each sorted set into a list, so both results keep ascending order.
        return new PlanDefinitionNames.Names(CollectionsKt.toList(equipmentNames),
                CollectionsKt.toList(equipmentKeys));
    }
}
