/*
 * A filter entry with a key, a display name and a mutable selected flag, plus the two reserved
 * keys and the "all" label.
 */
package filter.equipment.model

import app.resources.ids.StringRes2

class FilterEquipmentItem(val key: String, val name: String) {
    var selected = false

    companion object {
        const val KEY_ALL_EQUIPMENT = "all_equipment"
        const val KEY_WITHOUT_EQUIPMENT = "without_equipment"

        val allLabelId = StringRes2.activitysearch_filter_equipment_all
    }
}
