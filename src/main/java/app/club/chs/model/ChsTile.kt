/*
 * List item for one home screen tile, holding a logo URL, an optional title and a tile type.
 */
package app.club.chs.model

import app.club.features.ClubFeatures
import app.ui.list.ListItem

class ChsTile(
        val logoUrl: String = "",
        val title: String? = null,
        val type: TileType = TileType.NONE
) : ListItem {

    private val clubFeatures = ClubFeatures()

    override fun getSortOrder(): Int {
        return Integer.MAX_VALUE
    }

    /**
     * Every tile reports the same id, 0.
     */
    override fun getItemId(): Long {
        return 0L
    }

    enum class TileType(val type: String) {
        COLOR("color"),
        IMAGE("image"),
        NONE("");

        companion object {
            // Unknown types fall back to COLOR
            fun fromType(type: String?) = values().firstOrNull { it.type == type } ?: COLOR
        }
    }
}
