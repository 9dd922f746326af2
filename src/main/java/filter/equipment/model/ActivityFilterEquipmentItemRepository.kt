/*
 * loadEquipment runs one query on the IO dispatcher and builds the filter list: the all item
 * first, then the collected equipment sorted by display name, then the none item.
 */
package filter.equipment.model

import activity.query.SqlQueryBuilder
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The equipment the addable exercise definitions use, one item per key, after an all-equipment
 * item and before a without-equipment item.
 */
class ActivityFilterEquipmentItemRepository(private val context: Context, private val database: SQLiteDatabase) {

    suspend fun loadEquipment(): List<FilterEquipmentItem> = withContext(Dispatchers.IO) {
        // Insertion-ordered and keyed by trimmed key; the first name seen for a key is kept, and
        // later rows cannot replace it.
        val names = LinkedHashMap<String, String>()
        database.rawQuery(SqlQueryBuilder(SqlQueryBuilder.ResultType.EQUIPMENT_LIST).buildSql(), null).use { cursor ->
            while (cursor.moveToNext()) {
                // Columns 0 and 1 hold comma-joined names and keys in matching positions; a null
                // column gives an empty list.
                val equipment = cursor.getString(0)?.split(",").orEmpty()
                val keys = cursor.getString(1)?.split(",").orEmpty()
                keys.forEachIndexed { i, key ->
                    val trimmedKey = key.trim()
                    if (trimmedKey.isNotEmpty() && !names.containsKey(trimmedKey)) {
                        // Example: names "Bench, Bar" with keys "bench,bar,rope" give bench to
                        // Bench, bar to Bar and rope to rope, because a missing or blank name
                        // falls back to the key.
                        names[trimmedKey] = equipment.getOrNull(i)?.trim()?.takeIf { it.isNotEmpty() } ?: trimmedKey
                    }
                }
            }
        }
        // sortedBy compares names with plain String order, which is case-sensitive, so "bar" sorts
        // after "Zone".
        listOf(FilterEquipmentItem(FilterEquipmentItem.KEY_ALL_EQUIPMENT, context.getString(FilterEquipmentItem.allLabelId))) +
                names.entries.sortedBy { it.value }.map { FilterEquipmentItem(it.key, it.value) } +
                FilterEquipmentItem(FilterEquipmentItem.KEY_WITHOUT_EQUIPMENT, context.getString(R.string.activitysearch_filter_equipment_none))
    }
}
