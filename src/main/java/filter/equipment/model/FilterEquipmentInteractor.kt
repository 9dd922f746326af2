/*
 * Keeps the last loaded equipment list and marks which entry the user picked. `getEquipment` must
 * run first, because `selectEquipment` only works on that cached list and changes it in place.
 */
package filter.equipment.model

import android.text.TextUtils

class FilterEquipmentInteractor {

    private var selectedKey: String = FilterEquipmentItem.KEY_ALL_EQUIPMENT
    lateinit var activityFilterEquipmentItemRepository: ActivityFilterEquipmentItemRepository
    private var equipmentItems: MutableList<FilterEquipmentItem> = mutableListOf()

    /**
     * Replaces the cached list, so earlier selections and ordering are dropped.
     */
    suspend fun getEquipment(): List<FilterEquipmentItem> {
        equipmentItems = activityFilterEquipmentItemRepository.loadEquipment().toMutableList()
        return equipmentItems
    }

    fun selectEquipment(equipmentKey: String) {
        // Choosing "without equipment" selects only that entry and clears all others.
        if(equipmentKey == FilterEquipmentItem.KEY_WITHOUT_EQUIPMENT) {
            equipmentItems.forEach { it.selected = TextUtils.equals(FilterEquipmentItem.KEY_WITHOUT_EQUIPMENT, it.key) }
            selectedKey = FilterEquipmentItem.KEY_WITHOUT_EQUIPMENT
        } else {
            // Other keys set matching items selected without clearing earlier selections. If
            // several match, all are marked but only the last is moved to the front.
            var selectedItem: FilterEquipmentItem? = null
            equipmentItems.forEach { equipmentItem ->
                if (equipmentItem.key == equipmentKey) {
                    equipmentItem.selected = true
                    selectedItem = equipmentItem
                }
            }

            // Bring the selected item in front
            if (selectedItem != null) {
                equipmentItems.remove(selectedItem)
                equipmentItems.add(0, selectedItem!!)
            }
            // Stored even when no item matched the key.
            selectedKey = equipmentKey
        }
    }
}
