package activity.detail.equipment

import java.io.Serializable

/** One piece of equipment an exercise uses: its technical key and its shown name. */
data class EquipmentItem(val technicalName: String, val name: String) : Serializable
